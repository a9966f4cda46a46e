/*
 * Immutable report row of eighteen strings with two constructors. The full constructor sets each
 * field directly. The shorter one delegates to it, fills the three member fields with "", and can
 * blank the receipt URL through a bit flag, so every field is still assigned in one place.
 */
package app.models;

/**
 * A transaction report / status / mini statement row: SERVICEID, SERVICENAME, SERVICETYPE, TRNNO,
 * TRNDATE, CUSTOMERMOBILE, AMOUNT, STATUSTEXT, STATUSMSG, OPRID, OPRI, RTDP, RTDR, CNAME, PID,
 * MEMBERCODE, FIRMNAME and TRNID.
 */
public final class StatementRow {
    public final String serviceId;
    public final String serviceName;
    public final String serviceType;
    public final String transactionNo;
    public final String date;
    public final String mobile;
    public final String amount;
    public final String status;
    public final String statusMessage;
    public final String operatorId;
    public final String operatorName;
    public final String discountPercent;
    public final String discountAmount;
    public final String customerName;
    /**
     * Can be "" even when the reply held a URL, if the row was built through the shorter
     * constructor with bit 14 set.
     */
    public final String receiptUrl;
    public final String retailerCode;
    public final String retailerName;
    public final String trnId;

    /**
     * Argument order matches the field order. All eighteen are Strings, so a misplaced argument
     * compiles and quietly fills the wrong field.
     */
    public StatementRow(String serviceId, String serviceName, String serviceType, String transactionNo, String date,
            String mobile, String amount, String status, String statusMessage, String operatorId, String operatorName,
            String discountPercent, String discountAmount, String customerName, String receiptUrl, String retailerCode,
            String retailerName, String trnId) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.serviceType = serviceType;
        this.transactionNo = transactionNo;
        this.date = date;
        this.mobile = mobile;
        this.amount = amount;
        this.status = status;
        this.statusMessage = statusMessage;
        this.operatorId = operatorId;
        this.operatorName = operatorName;
        this.discountPercent = discountPercent;
        this.discountAmount = discountAmount;
        this.customerName = customerName;
        this.receiptUrl = receiptUrl;
        this.retailerCode = retailerCode;
        this.retailerName = retailerName;
        this.trnId = trnId;
    }

    /**
     * Rows without member details: retailer code, retailer name and TRNID are "", and so is the
     * receipt URL when bit 14 (16384) of defaults is set.
     */
    public StatementRow(String serviceId, String serviceName, String serviceType, String transactionNo, String date,
            String mobile, String amount, String status, String statusMessage, String operatorId, String operatorName,
            String discountPercent, String discountAmount, String customerName, String receiptUrl, int defaults) {
        // Only bit 14 of defaults is tested. Defaults 16384 gives 16384 & 16384 = 16384, which is
        // nonzero, so the URL becomes "". Defaults 16385 also blanks it, while 0 or 1 keeps
        // receiptUrl. No other bit changes anything here.
        this(serviceId, serviceName, serviceType, transactionNo, date, mobile, amount, status, statusMessage, operatorId,
                operatorName, discountPercent, discountAmount, customerName, (defaults & 16384) != 0 ? "" : receiptUrl,
                "", "", "");
    }
}
