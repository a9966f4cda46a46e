package app.receipt;

/** One label/value row of a receipt. */
public final class ReceiptField {
    public final String label;
    public final String value;

    public ReceiptField(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
