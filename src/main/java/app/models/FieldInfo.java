package app.models;

/**
 * One input field of a utility biller's form (GetFieldList reply): FLDID, FLDNAME, FLDTYPE, MAXLEN,
 * ISPF (checked before fetching the bill), ISAF (the amount field) and ISMND (mandatory).
 */
public final class FieldInfo {
    public final String id;
    public final String label;
    public final String type;
    public final int maxLength;
    public final boolean checkOnSubmit;
    public final boolean amount;
    public final boolean required;

    public FieldInfo(String id, String label, String type, int maxLength, boolean checkOnSubmit, boolean amount, boolean required) {
        this.id = id;
        this.label = label;
        this.type = type;
        this.maxLength = maxLength;
        this.checkOnSubmit = checkOnSubmit;
        this.amount = amount;
        this.required = required;
    }
}
