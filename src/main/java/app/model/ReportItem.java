package app.model;

/**
 * One row of the common DMR transfer report (DMRCMN_TransactionReport), ReportAdapter2 kind 1.
 */
public final class ReportItem {
    public String trnId;
    public String trnDate;
    public String senderName;
    public String senderMob;
    public String beneficiaryName;
    public String beneficiaryNo;
    public String accountNumber;
    public String amount;
    public String utr;
    public String status;
    public String statusMsg;
    public String remarks;
    public String rtCode;
    public String rtName;
}
