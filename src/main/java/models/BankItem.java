package models;

/** A bank of the AEPS service bank list (BankID, BankName), as the own-bank picker shows it. */
public final class BankItem {
    public long bankId;
    public String bankName;

    @Override
    public String toString() {
        return bankName;
    }
}
