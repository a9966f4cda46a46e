package app.models;

/** A bank of the money-transfer bank list (BANKID, BANKNAME, MASTERIFSC as detail, ACCVERIFY). */
public final class BankItem extends dmrmodels.DmrBankItem {
    public final String bankId;
    public final String bankName;
    public final String detail;
    public final boolean verificationEnabled;

    public BankItem(String bankId, String bankName, String detail, boolean verificationEnabled) {
        this.bankId = bankId;
        this.code = bankId;
        this.bankName = bankName;
        this.detail = detail;
        this.verificationEnabled = verificationEnabled;
    }
}
