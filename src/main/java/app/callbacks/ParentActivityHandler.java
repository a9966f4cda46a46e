/*
 * Routes two-argument callbacks for ParentActivity and three of its screens through one class,
 * with the branch chosen by mode. In mode 0 the first argument is an ActionKind and the second a
 * map of extras; a few kinds are handled on the activity itself, and the rest go to the fallback
 * callback held in the third field. In the other modes the arguments are parallel name and id
 * lists for a state spinner whose binding is held in the third field, and the result is either a
 * filled spinner or a new state-list request on the activity.
 */
package app.callbacks;

import ui.LayoutBillProcessingBinding;

import app.core.types.ActionKind;
import app.core.types.UserSession;

import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.ProfileActivity;
import com.norvoria.commonDMR.activities.DMRCMNSendActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.nppDMR.activities.NPPSendActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.viewmodel.ServiceRequester;
import service.ServiceType;

import java.util.ArrayList;
import java.util.HashMap;

public final class ParentActivityHandler implements Function2 {
    public final int mode;
    public final ParentActivity activity;
    /**
     * Holds a Function2 fallback in mode 0 and a view binding in the other modes; each branch
     * casts it to the type it expects, so a mismatch throws ClassCastException.
     */
    public final Object binding;

    /**
     * Two-argument callback whose work depends on mode:
     * 0 handles a chosen action type for ParentActivity and passes types it does not handle to the wrapped callback;
     * 1-3 fill a state spinner from name and id lists, or ask the activity for the state list again when a list is empty.
     */
    public ParentActivityHandler(ParentActivity activity , Object binding , int mode) {
        this.mode = mode;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                ParentActivity activity = this.activity;
                Function2 block = (Function2) binding;
                ActionKind type = (ActionKind) a;
                HashMap<String,Object> extraData = (HashMap<String,Object>) b;
                int i = ParentActivity.zeroCode;
                // The kind is recorded on the activity before any branch runs; only the ordinal-21
                // branch replaces it, with EARNING.
                activity.cmnApiCallType = type;
                int ordinal = type.ordinal();
                // Ordinals 2 and 5 open the settings dialog, 21 requests the earning report, 24
                // opens the redeem dialog, and every other ordinal is handed to the fallback with
                // the same arguments.
                if (ordinal != 2 && ordinal != 5) {
                    if (ordinal == 21) {
                        // String.valueOf turns a missing key into the text "null" rather than
                        // failing, so the request then carries that text as a date.
                        String formattedDate = String.valueOf(extraData.get("KEY_FROM_DT"));
                        String formattedDate2 = String.valueOf(extraData.get("KEY_TO_DT"));
                        activity.cmnApiCallType = ActionKind.EARNING;
                        String str3 = "<REQTYPE>GER</REQTYPE><MEMBERCODE></MEMBERCODE>" + "<FD>" + formattedDate + "</FD>" + "<TD>" + formattedDate2 + "</TD>";
                        ServiceRequester.callApi(activity.apiService, activity, str3, "GetEarningReport", ServiceType.OTHER, false, 48);
                    } else if (ordinal != 24) {
                        block.invoke(type, extraData);
                    } else {
                        activity.showRedeemDialog();
                    }
                } else {
                    activity.showSettingDialog(type);
                }
                return unit;
            }
            case 1: {
                // Modes 1 to 3 differ only in the activity and binding types they cast to; the
                // held ParentActivity must really be that subclass, or the cast throws.
                ProfileActivity profileActivity = (ProfileActivity) this.activity;
                CommonSpinnerView stateSpinner = (CommonSpinnerView) ((databinding.DialogEditProfileBinding) this.binding).spState;
                ArrayList nameList = (ArrayList) a;
                ArrayList idList = (ArrayList) b;
                int i = ProfileActivity.DEFAULT_MODE;
                // Both lists must be non-empty before the spinner is filled; after filling, the
                // entry whose id matches the session's state id is selected.
                if (!nameList.isEmpty() && !idList.isEmpty()) {
                    CommonSpinnerView.setItemsWithDefaults(stateSpinner, nameList, idList, 4);
                    stateSpinner.selectById(String.valueOf(UserSession.INSTANCE.getStateID2()));
                } else {
                    // An empty list on either side triggers a new state-list request instead of
                    // filling the spinner.
                    profileActivity.getStateList();
                }
                return unit;
            }
            case 2: {
                DMRCMNSendActivity dmrcmnSendActivity = (DMRCMNSendActivity) this.activity;
                CommonSpinnerView stateSpinner = (CommonSpinnerView) ((LayoutBillProcessingBinding) this.binding).stateSpinner;
                ArrayList nameList = (ArrayList) a;
                ArrayList idList = (ArrayList) b;
                int i = DMRCMNSendActivity.DEFAULT_FLAG;
                if (!nameList.isEmpty() && !idList.isEmpty()) {
                    CommonSpinnerView.setItemsWithDefaults(stateSpinner, nameList, idList, 4);
                    stateSpinner.selectById(String.valueOf(UserSession.INSTANCE.getStateID2()));
                } else {
                    dmrcmnSendActivity.getStateList();
                }
                return unit;
            }
            default: {
                NPPSendActivity nppSendActivity = (NPPSendActivity) this.activity;
                CommonSpinnerView stateSpinner = (CommonSpinnerView) ((LayoutBillProcessingBinding) this.binding).stateSpinner;
                ArrayList nameList = (ArrayList) a;
                ArrayList idList = (ArrayList) b;
                int i = NPPSendActivity.DEFAULT_MODE;
                if (!nameList.isEmpty() && !idList.isEmpty()) {
                    CommonSpinnerView.setItemsWithDefaults(stateSpinner, nameList, idList, 4);
                    stateSpinner.selectById(String.valueOf(UserSession.INSTANCE.getStateID2()));
                } else {
                    nppSendActivity.getStateList();
                }
                return unit;
            }
        }
    }
}
