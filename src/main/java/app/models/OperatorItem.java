package app.models;

/**
 * One operator of the service list (row of the `operators` table): filled from the services
 * reply and read back by the recharge, DTH, postpaid and bill screens.
 */
public class OperatorItem {
    public Integer id;
    public String serviceID;
    public String serviceName;
    public String smsCode;
    public String serviceType;
    public String serviceMode;
    public String oprID;
    public String plansLink;
    public String ubTag;
    public String oprImage;
}
