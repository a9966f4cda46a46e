/*
 * Immutable holder of one beneficiary's identity, bank and account details, all set once by the
 * constructor. No value is checked or derived here.
 */
package app.models;

/** One beneficiary (receiver) of a money-transfer sender. */
public final class DmrBeneItem {
    public final String receiverNo;
    public final String beneficiaryId;
    public final String accountName;
    public final String mobileNo;
    public final String bankCode;
    public final String bankName;
    public final String ifsc;
    public final String accountNo;
    public final boolean active;

    /**
     * The nine parameters follow the field order. Most of them are Strings, so swapping two
     * arguments compiles without error.
     */
    public DmrBeneItem(String receiverNo, String beneficiaryId, String accountName, String mobileNo, String bankCode, String bankName, String ifsc, String accountNo, boolean active) {
        this.receiverNo = receiverNo;
        this.beneficiaryId = beneficiaryId;
        this.accountName = accountName;
        this.mobileNo = mobileNo;
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.ifsc = ifsc;
        this.accountNo = accountNo;
        this.active = active;
    }
}
