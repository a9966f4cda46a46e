package models;

/**
 * A received topup (GetTopupReceiveList row): order date and amount, payment mode, topup date,
 * amount and sender, wallet name, status, remarks and payer. Values start as "N/A".
 */
public final class TopupRecord {
    public String orderDate = "N/A";
    public String orderAmount = "N/A";
    public String payMode = "N/A";
    public String topupDate = "N/A";
    public String topupAmount = "N/A";
    public String topupBy = "N/A";
    public String walletName = "N/A";
    public String status = "N/A";
    public String remarks = "N/A";
    public String payer = "N/A";
}
