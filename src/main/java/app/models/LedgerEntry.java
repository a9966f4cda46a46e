package app.models;

/** One line of the member ledger: date, particulars, credit, debit and the balance after it. */
public class LedgerEntry {
    public String date = "";
    public String particulars = "";
    public String credit = "";
    public String debit = "";
    public String balance = "";
}
