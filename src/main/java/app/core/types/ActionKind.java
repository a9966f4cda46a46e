package app.core.types;

/**
 * What a pending request is for, so its reply can be routed. Ordinals are read by switches in
 * the callers: keep the order.
 */
public enum ActionKind {
    OTHER,
    BALANCE,
    CHANGE_PASS,
    NEWS,
    STATE,
    CHANGE_SMS,
    FORGET_SMS,
    MEM_LIST,
    SUBMIT,
    UPDATE,
    REFRESH,
    MEM_LIST_PROGRESS,
    VERIFY,
    UPI,
    OTP,
    DELETE,
    SELF_BANK_LIST,
    SDK,
    RESEND,
    MEM_OS,
    BANK,
    EARNING,
    ADMIN_BANK,
    CHECK,
    REDEEM,
    PATTERN,
    FETCH
}
