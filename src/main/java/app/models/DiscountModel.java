package app.models;

/** One row of the discount matrix: service name (SN), discount (DP) and its type (DT, "%" or "Rs"). */
public final class DiscountModel {
    public String name;
    public String displayName;
    public String details;
}
