package app.core.types;

/**
 * What a pending request is for, so its reply can be routed. The reply handlers switch on the
 * ordinals (ParentActionHandler, ProfileActionHandler, SelfBankResponseHandler, TopupReqHandler,
 * the DMR handlers, MultiActionHandler), so each constant stands at the ordinal they branch on.
 * The UNUSED_* constants hold places whose constant no code names.
 */
public enum ActionKind {
    UPI,
    UNUSED_1,
    CHANGE_SMS,
    FORGET_SMS,
    MEM_OS,
    CHANGE_PASS,
    BANK,
    ADMIN_BANK,
    SUBMIT,
    UPDATE,
    REFRESH,
    OTP,
    RESEND,
    SELF_BANK_ADD,
    SELF_BANK_EDIT,
    SELF_BANK_LIST,
    DELETE,
    MEM_LIST,
    MEM_LIST_PROGRESS,
    BALANCE,
    STATE,
    EARNING,
    SDK,
    NEWS,
    REDEEM,
    PATTERN,
    UNUSED_26,
    UNUSED_27,
    CHECK,
    UNUSED_29,
    VERIFY,
    FETCH,
    OTHER
}
