package app.model;

/** One input field a utility biller asks for: its id, label and type ("master"/"choice" fields are picked from a list). */
public final class BillField {
    public String id = "";
    public String label = "";
    public String type = "";
}
