package md;

/**
 * One row of the AEPS transaction report (TRNID, TRNDATE, TRNTYP, UIDVID, CMOBNO, BKNM, AMT, BRNO,
 * STATUS, FRNM, CCF, ABL). The receipt reads some values under their receipt names (customerNo,
 * identityNo, bankRefNo, member, convenienceFee).
 */
public final class AepsTransaction {
    public String transactionId;
    public String transactionDate;
    public String transactionType;
    public String uidVid;
    public String customerMobile;
    public String bankName;
    public String amount;
    public String referenceNo;
    public String status;
    public String firmName;
    public String ccf;
    public String availableBalance;

    public final String getCustomerNo() {
        return customerMobile;
    }

    public final String getIdentityNo() {
        return uidVid;
    }

    public final String getBankRefNo() {
        return referenceNo;
    }

    public final String getMember() {
        return firmName;
    }

    public final String getConvenienceFee() {
        return ccf;
    }
}
