/*
 * Drives the postpaid bill screen through one Function1 whose kind selects the handler. Kind 0
 * consumes ApiResponse updates, kind 1 records the chosen OperatorItem, kind 2 reloads operators,
 * kind 3 fetches bill details, and any other kind starts the payment confirmation. State passes
 * between handlers through the activity: kind 1 fills navData, which kinds 3 and above require.
 * Kind 3 sets operatorType, which kind 0 reads to decide how to alert and how to read a successful
 * response. Exceptions, including JSONException from parsing, leave invoke unchanged through
 * sneakyThrow.
 */
package app.callbacks;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.core.types.ActionKind;
import app.core.types.UserSession;
import app.dialogs.AlertHelper;
import app.images.ImageLoader;
import app.models.ApiResponse;
import app.models.OperatorItem;
import app.viewmodel.ServiceRequester;
import service.ServiceType;
import app.transport.ProgressDialogHelper;
import app.transport.SmartDialogs;

import com.norvoria.R;
import com.norvoria.activity.PostpaidActivity;
import com.norvoria.customViews.SmartInputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class PostpaidAction implements Function1 {
	public final int kind;
    public final PostpaidActivity activity;

    public PostpaidAction(PostpaidActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        try {
        Unit unit = Unit.INSTANCE;
       PostpaidActivity activity = this.activity;
        switch(kind){
            case 0:
                ApiResponse it = (ApiResponse) p0;
                // Progress handling matches the all-menu screen: show while loading, and dismiss
                // only a dialog that exists and is showing.
                if (it.loading) {
                   ProgressDialogHelper.show(activity);
                } else {
                    Dialog dialog = ProgressDialogHelper.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        Dialog shownDialog = ProgressDialogHelper.dialog;
                        Intrinsics.checkNotNull(shownDialog);
                        shownDialog.dismiss();
                    }
                }

                String it2 = it.errorMessage;
                if (it2 != null) {
                    Log.e("TAG", "Error: ".concat(it2));
                    // The error alert depends on operatorType. OTHER shows nothing. CHECK shows an
                    // alert that carries PostpaidDialogAction kind 3 as its callback. Every other
                    // value shows a plain alert.
                    if (activity.operatorType != ActionKind.OTHER) {
                        if ( activity.operatorType == ActionKind.CHECK) { 
                            AlertHelper.showAlertWithCallback( activity,2, "Error!", it2, false,new PostpaidDialogAction(activity,3));
                
                        } else {
                            AlertHelper.showAlert(2,  activity, "Error!", it2);
                        }
                    }

                    
                }

                JSONObject root = it.json;
                if (root != null) {
                    // getJSONObject and getString throw JSONException if MRRESP or STCODE is
                    // missing.
                    JSONObject root2 =  root.getJSONObject("MRRESP");
                    String code = root2.getString("STCODE");
                    // Any STCODE other than 0 counts as failure and its STMSG text is shown, again
                    // silenced when operatorType is OTHER.
                    if (!code.equals("0")) {
                        if ( activity.operatorType != ActionKind.OTHER) {
                            String string = root2.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            AlertHelper.showAlert(2,  activity, "Error", string);
                        }
                    } else {
                        // On success the branch is chosen by the operatorType ordinal, so the
                        // reply is read according to the operatorType set before the request; an
                        // unmatched ordinal reports Unknown Call.
                        switch( activity.operatorType.ordinal()) {
                            case 31:
               
                        // In this branch STMSG must be a JSON object rather than text; its AMT
                        // prefills the amount field, or empty text when AMT is absent.
                        JSONObject data = root2.getJSONObject("STMSG");
                        ((SmartInputField)activity.getBinding().amountField).setText(data.optString("AMT", ""));
                        String done = activity.getString(R.string.checked_emoji);
                        // optString without a fallback yields empty text for missing keys, so an
                        // absent BILLNO leaves a blank line in the info block.
                        String billno = data.optString("BILLNO");
                        String name = data.optString("CNM");
                        String billdate = data.optString("BILLDATE");
                        String duedate = data.optString("DUEDATE");
                        String amt = data.optString("AMT");
                        
                        String info = "Info Details" +
                                done +
                                ":\n\n" +
                                billno + "\n" +
                                name + "\n" +
                                billdate + "\n" +
                                duedate + "\n" +
                                amt;
                        ((LinearLayout)activity.getBinding().infoLayout).setVisibility(View.VISIBLE);
                        ((TextView)activity.getBinding().infoText).setText(info);
                        // The amount is read back from the field just filled with AMT, so the
                        // alert shows the fetched bill amount.
                        String mobile = ((SmartInputField) activity.getBinding().mobileField).getText();
                         String amount = ((SmartInputField) activity.getBinding().amountField).getText();
                         OperatorItem selectedOperator = activity.navData;
                        // navData is set by kind 1 and checked before kind 3 sends the fetch, so
                        // it is expected to be present here; a null throws.
                        Intrinsics.checkNotNull(selectedOperator);
                        String operatorname = selectedOperator.serviceName;
                        String msg = "Mobile No. : " + mobile + "\n" +
                        "Bill Amount : " + amount + "\n" +
                        "Operator : " + operatorname + "\n" + info;

                        AlertHelper.showAlert(4, activity, "Bill Info!", msg);
			            break;
                            case 8:
                            // In this branch STMSG is read as text, and the whole MRRESP object is
                            // passed to FilterDialogHelper kind 3 along with the alert.
                            String stmsg = root2.optString("STMSG");
                            Intrinsics.checkNotNull(stmsg);
                        AlertHelper.showAlertWithCallback(activity,1, "Postpaid Bill!", stmsg, false,new FilterDialogHelper(3,activity,root2));
						break;
                        default:
						AlertHelper.showAlert(2,  activity, "API CALL!", "Unknown Call");
                        
                                }
                            }
                            }

                return unit;
            case 1:
                OperatorItem it3 = (OperatorItem) p0;
                Intrinsics.checkNotNullParameter(it3, "it");
                ((LinearLayout)activity.getBinding().infoLayout).setVisibility(View.GONE);
                // The old info block is hidden before navData is replaced, so bill details fetched
                // for the previous operator do not stay on screen.
                activity.navData =it3;
                ((LinearLayout)activity.getBinding().detailsLayout).setVisibility(View.VISIBLE);
                ((CardView)activity.getBinding().detailsCard).setVisibility(View.VISIBLE);
                ((TextView)activity.getBinding().operatorText).setText(it3.serviceName);
                String iconUrl =it3.oprImage;
                // checkNotNull throws if the image URL or service id is null, leaving the views
                // above already updated.
                Intrinsics.checkNotNull(iconUrl);
                String serviceid =it3.serviceID;
                Intrinsics.checkNotNull(serviceid);
                // The logo load gets the po prefix, the URL and the service id, with
                // MultiTaskCallback kind 1 passed as its callback.
                ImageLoader.load(activity,"po", iconUrl, serviceid,  (ImageView)activity.getBinding().operatorLogo,new MultiTaskCallback(1));
                // Choosing an operator also closes the shared picker dialog if it is open.
                Dialog operatorDialog = SmartDialogs.dialog;
                if (operatorDialog != null && operatorDialog.isShowing()) {
                    androidx.appcompat.app.AppCompatDialog shownDialog = SmartDialogs.dialog;
                    Intrinsics.checkNotNull(shownDialog);
                    shownDialog.dismiss();
                }

                return unit;
            case 2:
                View toggle = (View) p0;
                Intrinsics.checkNotNullParameter(toggle, "it");
                // A click reloads the operator list from the activity.
                activity.loadOperators();
                return unit;
            case 3:
                View it4 = (View) p0;
                Intrinsics.checkNotNullParameter(it4, "it");
                // Nothing happens unless the mobile field passes validation.
                if ( ((SmartInputField)activity.getBinding().mobileField).validate( true)) {
                    if ( activity.navData == null) {
                        AlertHelper.showAlertWithCallback(activity,2, "Validation!", "Please select operator first",false, new PostpaidDialogAction(activity,2));
		
                    } else {

                        // operatorType is set to FETCH before the request so that kind 0 reads the
                        // reply according to that value.
                        activity.operatorType = ActionKind.FETCH;
                        String mobile = ((SmartInputField )activity.getBinding().mobileField).getText();
                        Intrinsics.checkNotNullExpressionValue(mobile, "getText(...)");
                        OperatorItem selectedOperator = activity.navData;
                        Intrinsics.checkNotNull(selectedOperator);
                        String serviceId =selectedOperator.serviceID;
                        Intrinsics.checkNotNull(serviceId);
                        // Both values are HTML-encoded, so a service id such as 12&3 is sent as
                        // 12&amp;3.
                        String dataxml  = "<REQTYPE>GPBI</REQTYPE>" +
				                		"<MOBILE>" + TextUtils.htmlEncode(mobile) + "</MOBILE>" +
				                		"<SERID>" + TextUtils.htmlEncode(serviceId) + "</SERID>";
                        // The request goes out under the GetPostpaidBillInfo name with
                        // ServiceType.OTHER; the reply is not handled in this case.
                        ServiceRequester.requestWithDefaults((ServiceRequester)activity.viewModel.getValue(),activity,dataxml,"GetPostpaidBillInfo",ServiceType.OTHER,false,48);		
                    }

                }

                return unit;
            default:
                View it5 = (View) p0;
                Intrinsics.checkNotNullParameter(it5, "it");
                if ( ((SmartInputField)activity.getBinding().mobileField).validate( true)) {
                    // The confirmation field is checked only when UserSession enables confirm
                    // fields. It must validate and match the mobile text exactly: for example,
                    // 9867 against 9876 sets the mismatch error and stops.
                    if ( UserSession.INSTANCE.isConfirmFields2()) {
                        if ( !((SmartInputField)activity.getBinding().confirmMobileField).validate( true)) {
                            return unit;
                        }

                        if (!Intrinsics.areEqual(((SmartInputField) activity.getBinding().confirmMobileField).getText(), ((SmartInputField)activity.getBinding().mobileField).getText())) {
                            ((SmartInputField)activity.getBinding().confirmMobileField).setError("Confirmation Mobile No. Not Matched", true);
                            return unit;
                        }
                    }

                    // Without a chosen operator, an alert carrying PostpaidDialogAction kind 1 is
                    // shown instead of the summary.
                    if ( activity.navData == null) {
                        AlertHelper.showAlertWithCallback(activity,2, "Validation!", "Please select operator first",false, new PostpaidDialogAction(activity,1));
                
                    } else {
                         String mobile = ((SmartInputField) activity.getBinding().mobileField).getText();
                         String amount = ((SmartInputField) activity.getBinding().amountField).getText();
                         OperatorItem selectedOperator = activity.navData;
                        Intrinsics.checkNotNull(selectedOperator);
                         String operatorname = selectedOperator.serviceName;
                         // The summary is built before the amount is validated, but it is shown
                         // only once the amount field passes validation.
                         String msg = "Postpaid Bill Summary!!\n\n" +
                         "Mobile No. : " + mobile + "\n" +
                         "Recharge Amount : " + amount + "\n" +
                         "Operator : " + operatorname + "\n\n" +
                         "Are you sure, you want to pay Postpaid Bill?";
				
                        Intrinsics.checkNotNullParameter(msg, "message");
                        if (((SmartInputField)activity.getBinding().amountField).validate(true)) {
                            // PostpaidDialogAction kind 0 is passed as the confirm callback; no
                            // payment request is sent from this class.
                            AlertHelper.showConfirm(activity, msg, true, new PostpaidDialogAction(activity,0));
		
                        }

                    }

                }

                return unit;
        }
        } catch (Throwable throwable) {
            // Any exception, including JSONException from parsing, leaves invoke unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to the generic type rethrows the original Throwable without wrapping
        // it.
        throw (T) thrown;
    }
}
