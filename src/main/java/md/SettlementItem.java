package md;

/**
 * One row of the AEPS settlement report (STLID, TRNDATE, ACNO, AMT, BKNM, STATUS, STATUSMSG,
 * TRNMODE, CHG, IFSC).
 */
public final class SettlementItem {
    public String settlementId;
    public String transactionDate;
    public String accountNo;
    public String amount;
    public String bankName;
    public String status;
    public String statusMessage;
    public String transferMode;
    public String charge;
    public String ifsc;
}
