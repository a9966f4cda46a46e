package app.common;

/** A bank of the AEPS bank list: its name and BIN (IIN), sent as BNM and BIN. */
public final class BankItem {
    public String bankName;
    public long binNumber;

    public BankItem(String bankName, long binNumber) {
        this.bankName = bankName;
        this.binNumber = binNumber;
    }

    @Override
    public String toString() {
        return bankName;
    }
}
