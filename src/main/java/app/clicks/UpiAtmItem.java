package app.clicks;

/**
 * A UPI ATM report row: transaction id, status code ("1" success, "0" accepted, "4" pending,
 * "2" failed), note, amount, type and six further values shown under their labels.
 */
public final class UpiAtmItem {
    public String tid = "";
    public String status = "";
    public String note = "";
    public String amount = "";
    public String type = "";
    public String value1 = "";
    public String value2 = "";
    public String value3 = "";
    public String value4 = "";
    public String value5 = "";
    public String value6 = "";
}
