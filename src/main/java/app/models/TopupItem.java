package app.models;

/**
 * A topup order row (the topup request list GTRL and the topup list GTL): firm, order id and
 * amount, member code, topup amount, bank, payment mode, discount % and Rs, order and topup dates,
 * reference number, wallet type and wallet name. Fields a list does not send are "".
 */
public final class TopupItem {
    public final String firmName;
    public final String orderId;
    public final String orderAmount;
    public final String memberCode;
    public final String topupAmount;
    public final String bankName;
    public final String paymentMode;
    public final String discountPercent;
    public final String discountRs;
    public final String orderDate;
    public final String topupDate;
    public final String refNo;
    public final String walletType;
    public final String walletName;

    public TopupItem(String firmName, String orderId, String orderAmount, String memberCode, String topupAmount,
            String bankName, String paymentMode, String discountPercent, String discountRs, String orderDate,
            String topupDate, String refNo, String walletType, String walletName) {
        this.firmName = firmName;
        this.orderId = orderId;
        this.orderAmount = orderAmount;
        this.memberCode = memberCode;
        this.topupAmount = topupAmount;
        this.bankName = bankName;
        this.paymentMode = paymentMode;
        this.discountPercent = discountPercent;
        this.discountRs = discountRs;
        this.orderDate = orderDate;
        this.topupDate = topupDate;
        this.refNo = refNo;
        this.walletType = walletType;
        this.walletName = walletName;
    }
}
