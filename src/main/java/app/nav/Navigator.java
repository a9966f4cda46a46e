/*
 * Routes a menu selection to its screen. navigate switches on the ServiceType ordinal and does one
 * of these: passes a target activity class and a NavData under the "NAV_DATA" key to
 * RegexFinder.launchWithExtra; opens the shared utility-bill screen with a service label; shows a
 * report filter dialog; sends a logout request; hands an ActionKind to the then callback; or shows
 * a toast of the menu name. navigateWithDefaults supplies a DefaultCallback as then and can reset
 * the extra data before delegating to navigate. openUtilityBill packages the service label and a
 * flag into the bill screen's NavData. The class keeps no fields, so each call reads only its
 * arguments, string resources and, for logout, the UserSession singleton.
 */
package app.nav;

import android.content.Intent;
import android.widget.Toast;

import fallback.DefaultCallback;

import com.norvoria.R;
import com.norvoria.activity.AboutUsActivity;
import com.norvoria.activity.AllMenuActivity;
import com.norvoria.activity.ComplaintActivity;
import com.norvoria.activity.DTHActivity;
import com.norvoria.activity.DiscMatrixActivity;
import com.norvoria.activity.EnquiryActivity;
import com.norvoria.activity.HomeActivity;
import com.norvoria.activity.KYCActivity;
import com.norvoria.activity.LoginActivity;
import com.norvoria.activity.MemberListActivity;
import com.norvoria.activity.MiniStatementActivity;
import com.norvoria.activity.PostpaidActivity;
import com.norvoria.activity.Prepaid;
import com.norvoria.activity.ProfileActivity;
import com.norvoria.activity.RegistrationActivity;
import com.norvoria.activity.SelfBankActivity;
import com.norvoria.activity.TopReqListActivity;
import com.norvoria.activity.TopTransMemDebActivity;
import com.norvoria.activity.TopupReqActivity;
import com.norvoria.activity.UtilityBillActivity;
import com.norvoria.activity.VoucherEntryActivity;
import com.norvoria.commonDMR.activities.DMRCMNBeneListActivity;
import com.norvoria.commonDMR.activities.DMRCMNSendActivity;
import com.norvoria.nppDMR.activities.NPPBeneListActivity;
import com.norvoria.nppDMR.activities.NPPSendActivity;

import models.NavData;

import app.dialogs.AlertHelper;
import app.dialogs.FilterReportFragment;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;


import app.core.types.ActionKind;
import app.core.types.ServiceType;
import app.core.types.UserSession;

import observer.Operator;

import app.viewmodel.ServiceRequester;

import app.text.QueryStringBuilder;

import util.RegexFinder;

import java.util.HashMap;

public final class Navigator {
    /**
     * Bit 8 of i replaces extraData with a fresh empty map whatever the caller passed. The
     * callback is always a new DefaultCallback(8); callers cannot supply their own.
     */
    public static void navigateWithDefaults(AppCompatActivity activity, String menuName, ServiceType serviceType, HashMap extraData, int i) {
        // Example: i = 12 (binary 1100) has the 8 bit set, so extraData becomes an empty map even
        // if the caller passed entries, while i = 4 leaves the caller's map, including null,
        // untouched.
        if ((i & 8) != 0) {
            extraData = new HashMap();
        }
        // This callback reaches navigate as then, so it is what cases 32, 33 and 55 invoke and
        // what the report filter router receives.
        DefaultCallback placeFilter = new DefaultCallback(8);
        navigate(activity, menuName, serviceType, extraData, placeFilter);
    }

    /**
     * Dispatches on the ServiceType ordinal, so reordering or inserting enum constants changes
     * which screen each type opens. Ordinals without a case, such as 56 to 59, fall to the
     * default toast.
     */
    public static void navigate(AppCompatActivity activity, String menuName, ServiceType navigationType, HashMap extraData, Function2 then) {
        // Every NavData built here pairs null data with 6 and a map with 2. extraData is read only
        // by cases 45, 47, 64 and 70, and every other case ignores it.
        switch (navigationType.ordinal()) {
            case 0:
                NavData navData = new NavData(menuName, null, 6);
                // Login is the one case that builds its Intent directly, because it also calls
                // finish(), which closes the current activity instead of leaving it beneath the
                // login screen.
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("NAV_DATA", navData);
                activity.startActivity(intent);
                activity.finish();
                return;
            case 1:
                RegexFinder.launchWithExtra(activity, Prepaid.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 2:
                RegexFinder.launchWithExtra(activity, PostpaidActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 3:
                RegexFinder.launchWithExtra(activity, DTHActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 4:
                // Cases 4 to 25 all open the same bill screen and differ only in the label read
                // from string resources; since getString returns translated text, the serType
                // value sent depends on the device language.
                String electricity = activity.getString(R.string.ser_type_electricity);
                openUtilityBill(activity, menuName, electricity, false);
                return;
            case 5:
                String fastag = activity.getString(R.string.ser_type_fastag);
                openUtilityBill(activity, menuName, fastag, false);
                return;
            case 6:
                String landline = activity.getString(R.string.ser_type_landline);
                openUtilityBill(activity, menuName, landline, false);
                return;
            case 7:
                String education = activity.getString(R.string.ser_type_education);
                openUtilityBill(activity, menuName, education, false);
                return;
            case 8:
                String otherUtility = activity.getString(R.string.ser_type_other_utility);
                // Other utility is the only bill type that sets isGPlay to true.
                openUtilityBill(activity, menuName, otherUtility, true);
                return;
            case 9:
                String gas = activity.getString(R.string.ser_type_gas);
                openUtilityBill(activity, menuName, gas, false);
                return;
            case 10:
                String insurance = activity.getString(R.string.ser_type_insurance);
                openUtilityBill(activity, menuName, insurance, false);
                return;
            case 11:
                String water = activity.getString(R.string.ser_type_water);
                openUtilityBill(activity, menuName, water, false);
                return;
            case 12:
                String internet = activity.getString(R.string.ser_type_internet);
                openUtilityBill(activity, menuName, internet, false);
                return;
            case 13:
                String emi = activity.getString(R.string.ser_type_emi);
                openUtilityBill(activity, menuName, emi, false);
                return;
            case 14:
                String cable = activity.getString(R.string.ser_type_cable);
                openUtilityBill(activity, menuName, cable, false);
                return;
            case 15:
                String housing = activity.getString(R.string.ser_type_housing);
                openUtilityBill(activity, menuName, housing, false);
                return;
            case 16:
                String municipalTax = activity.getString(R.string.ser_type_municipal_tax);
                openUtilityBill(activity, menuName, municipalTax, false);
                return;
            case 17:
                String hospital = activity.getString(R.string.ser_type_hospital);
                openUtilityBill(activity, menuName, hospital, false);
                return;
            case 18:
                String lpgGas = activity.getString(R.string.ser_type_lpg_gas);
                openUtilityBill(activity, menuName, lpgGas, false);
                return;
            case 19:
                String subscription = activity.getString(R.string.ser_type_subscription);
                openUtilityBill(activity, menuName, subscription, false);
                return;
            case 20:
                String loanRepay = activity.getString(R.string.ser_type_loan_repay);
                openUtilityBill(activity, menuName, loanRepay, false);
                return;
            case 21:
                String broadband = activity.getString(R.string.ser_type_broadband);
                openUtilityBill(activity, menuName, broadband, false);
                return;
            case 22:
                String creditCard = activity.getString(R.string.ser_type_credit_card);
                openUtilityBill(activity, menuName, creditCard, false);
                return;
            case 23:
                String municipalService = activity.getString(R.string.ser_type_municipal_ser);
                openUtilityBill(activity, menuName, municipalService, false);
                return;
            case 24:
                String entertainment = activity.getString(R.string.ser_type_entertainment);
                openUtilityBill(activity, menuName, entertainment, false);
                return;
            case 25:
                String loanInsurance = activity.getString(R.string.ser_type_loan_ins);
                openUtilityBill(activity, menuName, loanInsurance, false);
                return;
            case 26:
                RegexFinder.launchWithExtra(activity, EnquiryActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 27:
                RegexFinder.launchWithExtra(activity, HomeActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 28:
                RegexFinder.launchWithExtra(activity, RegistrationActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 29:
                // Ordinal 29 shows the menu name as a short toast (duration 0 is
                // Toast.LENGTH_SHORT), exactly like the default branch.
                Toast.makeText(activity, menuName, 0).show();
                return;
            case 30:
                RegexFinder.launchWithExtra(activity, ProfileActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 31:
                RegexFinder.launchWithExtra(activity, KYCActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 32:
                // Cases 32, 33 and 55 navigate nowhere themselves: they pass an ActionKind and a
                // fresh empty map to then and ignore its return value.
                then.invoke(ActionKind.CHANGE_SMS, new HashMap());
                return;
            case 33:
                then.invoke(ActionKind.CHANGE_PASS, new HashMap());
                return;
            case 34:
                RegexFinder.launchWithExtra(activity, SelfBankActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 35:
                RegexFinder.launchWithExtra(activity, AllMenuActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 36:
                // Logout reads the mobile number, SMS password and login log id from the
                // UserSession singleton and places them between the fixed XML tags of the request
                // body, sent under the name "DoLogout".
                ServiceRequester serviceRequester = new ServiceRequester();
                UserSession session = UserSession.INSTANCE;
                String mobNo2 = session.getMobNo2();
                String smsPass2 = session.getSmsPass2();
                String loginLogId = (String) UserSession.loginLogIdProperty.getValue(session, UserSession.properties[16]);
                serviceRequester.sendRequest(activity, QueryStringBuilder.appendAndBuild(QueryStringBuilder.builderOf("<MRREQ><REQTYPE>LOGOUT</REQTYPE><MOBILENO>", mobNo2, "</MOBILENO><SMSPWD>", smsPass2, "</SMSPWD><LOGINLOGID>"), loginLogId, "</LOGINLOGID></MRREQ>"), "DoLogout", true);
                // The reply is handled by an Operator built with 1 and the activity;
                // observeForever registers it without tying it to the activity's lifecycle, so it
                // is notified even while the activity is stopped.
                serviceRequester.response.observeForever(new Operator(1, activity));
                return;
            // These fifteen ordinals share one path: a filter dialog built for the specific
            // ServiceType, whose result is routed by a ReportFilterRouter holding then, the
            // activity and menuName.
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 43:
            case 44:
            case 48:
            case 54:
            case 60:
            case 61:
            case 66:
            case 67:
            case 71:
            case 72:
                int ordinal = navigationType.ordinal();
                // Only 71 and 72 get filter code "17"; for example, ordinal 60 yields "" and
                // ordinal 72 yields "17".
                String filterCode = ordinal != 71 && ordinal != 72 ? "" : "17";
                FilterReportFragment filterDialog = AlertHelper.create(navigationType, filterCode);
                // helper is assigned before show so the dialog already holds its router when
                // displayed; "FILTER_DIALOG" is the tag it gets in the activity's support fragment
                // manager.
                filterDialog.helper = new ReportFilterRouter(then, activity, menuName, 11);
                filterDialog.show(activity.getSupportFragmentManager(), "FILTER_DIALOG");
                return;
            case 42:
                RegexFinder.launchWithExtra(activity, MiniStatementActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 45:
                // Cases 45, 47, 64 and 70 forward the caller's extraData unchanged, so whatever
                // map the caller passed, or null, reaches the screen; navigateWithDefaults with
                // the 8 bit set turns it into an empty map first.
                RegexFinder.launchWithExtra(activity, TopReqListActivity.class, "NAV_DATA", new NavData(menuName, extraData, 2));
                return;
            case 46:
                RegexFinder.launchWithExtra(activity, MemberListActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 47:
                RegexFinder.launchWithExtra(activity, ComplaintActivity.class, "NAV_DATA", new NavData(menuName, extraData, 2));
                return;
            case 49:
                RegexFinder.launchWithExtra(activity, DiscMatrixActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 50:
                RegexFinder.launchWithExtra(activity, TopupReqActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 51:
            case 52:
                // Ordinals 51 and 52 share TopTransMemDebActivity and are told apart only by
                // KEY_NAV_TYPE, which holds the ServiceType constant itself; the caller's
                // extraData is ignored.
                HashMap navTypeData = MapsKt.hashMapOf(new Pair("KEY_NAV_TYPE", navigationType));
                RegexFinder.launchWithExtra(activity, TopTransMemDebActivity.class, "NAV_DATA", new NavData(menuName, navTypeData, 2));
                return;
            case 53:
                RegexFinder.launchWithExtra(activity, VoucherEntryActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 55:
                then.invoke(ActionKind.REDEEM, new HashMap());
                return;
            case 62:
                RegexFinder.launchWithExtra(activity, AboutUsActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 63:
                RegexFinder.launchWithExtra(activity, NPPSendActivity.class, "NAV_DATA", new NavData(menuName, null, 6));
                return;
            case 64:
                RegexFinder.launchWithExtra(activity, NPPBeneListActivity.class, "NAV_DATA", new NavData(menuName, extraData, 2));
                return;
            // The common money-transfer flow: its send screen (MTRANS_2), with SPTP "2" (the mode whose bank
            // gateway list the screen loads), and its beneficiary list, which DMRCMNSendActivity opens with
            // the sender's data, SPTP and bankID (MTRANS_LIST_2).
            case 65:
                // The SPTP map is built fresh on each call, so any extraData from the caller is
                // dropped for this screen.
                RegexFinder.launchWithExtra(activity, DMRCMNSendActivity.class, "NAV_DATA", new NavData(menuName, MapsKt.hashMapOf(new Pair("SPTP", "2")), 2));
                return;
            case 70:
                RegexFinder.launchWithExtra(activity, DMRCMNBeneListActivity.class, "NAV_DATA", new NavData(menuName, extraData, 2));
                return;
            default:
                // Besides 56 to 59, ordinals 68 and 69 and any ordinal above 72 land here, so a
                // new ServiceType constant shows only a toast until it gets its own case.
                Toast.makeText(activity, menuName, 0).show();
                return;
        }
    }

    /**
     * Builds a two-entry map, serType to the label and isGPlay to a boxed Boolean, and sends it as
     * NavData(menuName, map, 2) with UtilityBillActivity; for case 8 that is the other-utility
     * label with isGPlay true.
     */
    public static void openUtilityBill(AppCompatActivity activity, String menuName, String serType, boolean isGPlay) {
        HashMap billData = MapsKt.hashMapOf(new Pair("serType", serType), new Pair("isGPlay", Boolean.valueOf(isGPlay)));
        RegexFinder.launchWithExtra(activity, UtilityBillActivity.class, "NAV_DATA", new NavData(menuName, billData, 2));
    }
}
