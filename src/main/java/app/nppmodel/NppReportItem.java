package app.nppmodel;

/**
 * One row of the NPP money-transfer report (NPP transaction report STMSG array), in reply order:
 * TID, TD, CN, CM, RN, RM, BN, AC, AMT, UTR, FEE, CH, STC, ST, REM, RNO, RTC, RTFN, BTID, BUTR,
 * BAMT, SBAMT, BNO.
 */
public final class NppReportItem {
    public final String trnNo;
    public final String trnDate;
    public final String senderName;
    public final String senderMob;
    public final String beneficiaryName;
    public final String beneficiaryMob;
    public final String bankName;
    public final String accountNumber;
    public final String amount;
    public final String utr;
    public final String fees;
    public final String charge;
    public final String statusCode;
    public final String status;
    public final String remarks;
    public final String beneficiaryNo;
    public final String rtCode;
    public final String rtName;
    public final String accountText;
    public final String utrText;
    public final String amountList;
    public final String subAmount;
    public final String bankCode;

    public NppReportItem(String trnNo, String trnDate, String senderName, String senderMob, String beneficiaryName, String beneficiaryMob,
            String bankName, String accountNumber, String amount, String utr, String fees, String charge, String statusCode, String status,
            String remarks, String beneficiaryNo, String rtCode, String rtName, String accountText, String utrText, String amountList,
            String subAmount, String bankCode) {
        this.trnNo = trnNo;
        this.trnDate = trnDate;
        this.senderName = senderName;
        this.senderMob = senderMob;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryMob = beneficiaryMob;
        this.bankName = bankName;
        this.accountNumber = accountNumber;
        this.amount = amount;
        this.utr = utr;
        this.fees = fees;
        this.charge = charge;
        this.statusCode = statusCode;
        this.status = status;
        this.remarks = remarks;
        this.beneficiaryNo = beneficiaryNo;
        this.rtCode = rtCode;
        this.rtName = rtName;
        this.accountText = accountText;
        this.utrText = utrText;
        this.amountList = amountList;
        this.subAmount = subAmount;
        this.bankCode = bankCode;
    }
}
