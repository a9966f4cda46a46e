package app.models;

/**
 * One of the member's own settlement bank accounts (GetMemberSelfBank: AUTONO, BNM, BRNM, ACNO,
 * ACNM, IFSC, ACTY, ISD).
 */
public final class SelfBankItem {
    /** AUTONO, the record number an edit is sent for. */
    public String bnId;
    public String bankName;
    public String branchName;
    public String accnt;
    public String accntName;
    public String ifsc;
    public String acType;
    public boolean isDef;
}
