/*
 * Runs as a Kotlin Function1 on the filter sheet's map. It reads KEY_NAV_TYPE to choose a
 * destination activity, adds KEY_IS_REFUND for the two money-transfer report screens, then
 * launches the screen with the map wrapped in NavData under "NAV_DATA". Every type not matched is
 * passed back through then with ActionKind.EARNING, and no screen opens.
 */
package app.nav;

import androidx.appcompat.app.AppCompatActivity;

import app.core.types.ActionKind;
import app.core.types.ServiceType;

import com.norvoria.activity.ComplaintStatusActivity;
import com.norvoria.activity.MyLedgerActivity;
import com.norvoria.activity.TopupListActivity;
import com.norvoria.activity.TopupReceiveActivity;
import com.norvoria.activity.TrnReportActivity;
import com.norvoria.activity.TrnStatusActivity;
import com.norvoria.activity.VoucherSumActivity;
import com.norvoria.commonDMR.activities.DMRCMNReportActivity;
import com.norvoria.nppDMR.activities.NPPReportActivity;
import com.norvoria.upiCollectDialog.UPIATMReportActivity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import models.NavData;

import util.RegexFinder;

/**
 * The filter sheet's result for a report picked from a menu (Navigator, kind 11). The chosen
 * filter map names the report under KEY_NAV_TYPE; the report screen opens with the map as its
 * NavData extras, and the earning report, which has no screen of its own, goes back to the
 * caller's action callback as EARNING.
 */
public final class ReportFilterRouter implements Function1 {
    /**
     * Called only from the default branch, with ActionKind.EARNING and the filter map.
     */
    public final Function2 then;
    public final AppCompatActivity activity;
    public final String menuName;
    public final int kind;

    public ReportFilterRouter(Function2 then, AppCompatActivity activity, String menuName, int kind) {
        this.then = then;
        this.activity = activity;
        this.menuName = menuName;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object filter) {
        // The argument must be a HashMap whose KEY_NAV_TYPE holds a ServiceType. If the key is
        // missing, the switch on null throws NullPointerException.
        HashMap extras = (HashMap) filter;
        ServiceType type = (ServiceType) extras.get("KEY_NAV_TYPE");
        Class<?> screen;
        switch (type) {
            // The three ledger types open the same screen, and here only the map's KEY_NAV_TYPE
            // tells them apart.
            case LEDGER:
            case MEM_LEDGER:
            case DISC_LEDGER:
                screen = MyLedgerActivity.class;
                break;
            case TRN_REPORT:
                screen = TrnReportActivity.class;
                break;
            case TRN_STATUS:
                screen = TrnStatusActivity.class;
                break;
            case TOPUP_RECEIVE_LIST:
                screen = TopupReceiveActivity.class;
                break;
            case TOPUP_LIST:
                screen = TopupListActivity.class;
                break;
            case COMPLAINT_STATUS:
                screen = ComplaintStatusActivity.class;
                break;
            case VO_SUMMARY:
                screen = VoucherSumActivity.class;
                break;
            case UPI_ATM_REPORT:
                screen = UPIATMReportActivity.class;
                break;
            case MTRANS_REP:
            case MTRANS_REFUND:
                // The flag goes into the same map before launch so that it travels inside NavData:
                // MTRANS_REFUND puts true, MTRANS_REP puts false.
                extras.put("KEY_IS_REFUND", Boolean.valueOf(type == ServiceType.MTRANS_REFUND));
                screen = NPPReportActivity.class;
                break;
            case MTRANS_REP_2:
            case MTRANS_REFUND_2:
                // Same rule for the second transfer screen: only MTRANS_REFUND_2 sets true.
                extras.put("KEY_IS_REFUND", Boolean.valueOf(type == ServiceType.MTRANS_REFUND_2));
                screen = DMRCMNReportActivity.class;
                break;
            default:
                // Catches every type not listed above, not only earning, and returns early so
                // nothing is launched.
                then.invoke(ActionKind.EARNING, extras);
                return Unit.INSTANCE;
        }
        // Passes the map after any KEY_IS_REFUND change, together with menuName, inside the
        // NavData.
        RegexFinder.launchWithExtra(activity, screen, "NAV_DATA", new NavData(menuName, extras, 2));
        return Unit.INSTANCE;
    }
}
