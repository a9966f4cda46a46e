package app.models;

/**
 * A credit-card bill payment row (NPWA_IPCCBillPaymentTransactionReport): TRNID, TRNDATE, CMOBNO,
 * CCN, AMT, IFSC, BRNO, BKNM, STATUS and STATUSMSG.
 */
public final class StatementItem {
    public String id = "";
    public String date = "";
    public String mobile = "";
    public String cardNumber = "";
    public String amount = "";
    public String ifsc = "";
    public String branchNo = "";
    public String bankName = "";
    public String status = "";
    public String statusMessage = "";
}
