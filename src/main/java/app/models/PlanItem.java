package app.models;

/** One recharge plan of the plan browser: amount, description, validity, update date, tag, popular flag. */
public final class PlanItem {
    public final String amount;
    public final String description;
    public final String validity;
    public final String updatedOn;
    public final String tag;
    public final int isPopular;

    public PlanItem(String amount, String description, String validity, String updatedOn, String tag, int isPopular) {
        this.amount = amount;
        this.description = description;
        this.validity = validity;
        this.updatedOn = updatedOn;
        this.tag = tag;
        this.isPopular = isPopular;
    }
}
