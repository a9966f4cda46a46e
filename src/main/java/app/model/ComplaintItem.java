package app.model;

/** One complaint of the complaint status list (ReportAdapter view type 1). */
public final class ComplaintItem {
    public String complaintId;
    public String complaintType;
    public String status;
    public String date;
    public String description;
}
