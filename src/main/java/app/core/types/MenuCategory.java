package app.core.types;

/** The group a menu entry is listed under on the home and all-services screens. */
public enum MenuCategory {
    RECHARGE,
    BILLPAY,
    BANKING,
    FUND,
    MEMBER,
    MEMBER_BUSS,
    REPORT,
    SUPPORT,
    SETTINGS,
    UNKNOWN
}
