package models;

/** One voucher entry of the voucher summary; its number is what DeleteVoucherEntry sends. */
public final class ComplaintItem {
    public String voucherNo;
    public String date = "";
    public String memberCode = "";
    public String firmName = "";
    public String amount = "";
    public String walletName = "";
    public String refNo = "";
    public String remarks = "";
}
