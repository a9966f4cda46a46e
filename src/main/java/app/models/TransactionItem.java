package app.models;

/**
 * A row of the NP module's utility lists. Utility transaction report rows use TRNNO, TRNDATE,
 * SERID, PROID, SERNAME, SERTYPE, CUSTNO, AMT, OPRID, STTDSC and STTMSG (transactionNo to
 * statusMessage). Service, category and cached report rows use code, name, type, id, image,
 * extra, level, status, date, detail and active, and the service list cache adds serviceMode,
 * serviceCode, remarks and ub. Fields a list does not fill keep their defaults.
 */
public final class TransactionItem {
    public String transactionNo;
    public String transactionDate;
    public String serviceId;
    public String providerId;
    public String serviceName;
    public String serviceType;
    public String customerNo;
    public String amount;
    public String operatorId;
    public String statusDescription;
    public String statusMessage;

    public String code;
    public String name;
    public String type;
    public String id;
    public String image;
    public String extra;
    public int level;
    public int status;
    public String date;
    public String detail;
    public int active;

    public String serviceMode;
    public String serviceCode;
    public String remarks;
    public int ub;
}
