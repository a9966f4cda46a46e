package app.models;

/**
 * One downline member (row of the `MemberModel` table): filled from the member-list reply and read
 * back by the member list, KYC, voucher, top-up and report filter screens.
 */
public class MemberInfo {
    public Integer id;
    public String firmName = "";
    public String memberName = "";
    public String mobileNo = "";
    public String commission = "";
    public String balance = "";
    public String memberID = "";
    public String memberCode = "";
    public String dmrBal = "";
}
