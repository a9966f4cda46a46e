package app.bills;

/** One amount offered for a fetched bill (AMTOPT entry: AMTVAL, AMTNM) and whether it is ticked. */
public final class BillAmount {
    public final double amount;
    public final String label;
    public boolean checked;

    public BillAmount(double amount, String label) {
        this.amount = amount;
        this.label = label;
    }
}
