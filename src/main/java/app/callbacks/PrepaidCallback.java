/*
 * Handles the Prepaid recharge screen's callbacks through one function object whose fixed action
 * code picks the branch. Code 0 takes ApiResponse updates: it shows or hides the progress dialog,
 * reports errors and handles a successful payload according to the activity's current mode. Codes
 * 1 and 2 copy a chosen plan amount into the amount field, and codes 3 to 6 handle clicks that
 * open the operator picker, request plans or offers, or confirm a recharge. Any other code takes
 * an operator picked from the list. Click branches set prepaid.mode before sending, so the
 * response branch reads that mode to know what the reply holds.
 */
package app.callbacks;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import app.actions.PrepaidAction;
import app.adapter.OperatorAdapter;
import app.core.types.UserSession;
import app.dialogs.AlertHelper;
import app.models.ApiResponse;
import app.models.OperatorItem;
import app.models.PlanItem;
import app.viewmodel.ServiceRequester;
import app.tasks.JsonUtils;
import app.text.QueryStringBuilder;
import app.transport.ProgressDialogHelper;
import app.transport.SmartDialogs;
import com.norvoria.activity.Prepaid;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PrepaidCallback implements kotlin.jvm.functions.Function1 {
    /**
     * Branch selector fixed at construction; for example the operator adapter is given action 7,
     * which lands in the default branch.
     */
    public final int action;
    /**
     * Activity whose fields and binding every branch reads and writes; the callback keeps no state
     * of its own.
     */
    public final Prepaid prepaid;

    public PrepaidCallback(Prepaid prepaid, int action) {
        this.action = action;
        this.prepaid = prepaid;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            switch (this.action) {
                case 0: {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    int i = Prepaid.DEFAULT_FLAG;
                    Prepaid prepaid = this.prepaid;
                    // A loading state shows the shared progress dialog; any other state hides it
                    // if it is showing, so it is already closed before an error or data is
                    // handled.
                    if (apiResponse.isLoading) {
                        ProgressDialogHelper.show(prepaid);
                    } else {
                        Dialog dialog = ProgressDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            Dialog dialog2 = ProgressDialogHelper.dialog;
                            dialog2.dismiss();
                        }
                    }
                    String error = apiResponse.error;
                    // An error is reported before the data is examined: in operator-check mode the
                    // alert's action shows the entry fields and re-triggers, in circle mode no
                    // alert appears, and every other mode gets a plain alert.
                    if (error != null) {
                        Log.e("TAG", "Error: ".concat(error));
                        ServiceType serviceType = prepaid.mode;
                        if (serviceType == ServiceType.OPERATOR_CHECK) {
                            AlertHelper.showMessageWithAction(prepaid, 2, "Error!", error, false, new PrepaidTask(prepaid, 1));
                        } else if (serviceType != ServiceType.CIRCLE) {
                            AlertHelper.showMessage(2, prepaid, "Error!", error);
                        }
                    }
                    JSONObject jsonObject = apiResponse.data;
                    if (jsonObject != null) {
                        // getJSONObject throws JSONException when MRRESP is absent; the outer
                        // catch rethrows it to the caller unchanged.
                        JSONObject response = jsonObject.getJSONObject("MRRESP");
                        if (response.getString("STCODE").equals("0")) {
                            // The payload is handled according to the request that was sent
                            ServiceType serviceType = prepaid.mode;
                            ArrayList circleIds = prepaid.packItems;
                            ArrayList circleNames = prepaid.extraItems;
                            // Branching is on the enum ordinal, so reordering the ServiceType
                            // constants would change which handler runs.
                            int ordinal = serviceType.ordinal();
                            if (ordinal == 0) {
                                // Operator logo: store it and refresh the adapter row
                                JSONObject message = response.optJSONObject("STMSG");
                                if (message != null) {
                                    // Base64 flag 0 is the default decoder; a missing LOGO gives
                                    // an empty string, which decodes to an empty array, and
                                    // decodeByteArray then returns null, so no file is written.
                                    byte[] decode = Base64.decode(message.optString("LOGO"), 0);
                                    Bitmap bitmap = decode != null ? BitmapFactory.decodeByteArray(decode, 0, decode.length) : null;
                                    if (bitmap != null) {
                                        // Logos are kept under filesDir/operator_images, created
                                        // on first use, in a file named from opr_, the activity's
                                        // lastCircle and .png, so a later logo with the same
                                        // lastCircle overwrites it.
                                        File file = new File(prepaid.getFilesDir(), "operator_images");
                                        if (!file.exists()) {
                                            file.mkdirs();
                                        }
                                        File imageFile = new File(file, JsonUtils.concat("opr_", prepaid.lastCircle, ".png"));
                                        FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                                        try {
                                            // PNG is lossless, so the encoder ignores the quality
                                            // value 100; the finally block closes the stream even
                                            // when compress or flush throws.
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                            fileOutputStream.flush();
                                        } finally {
                                            fileOutputStream.close();
                                        }
                                        // The row at selectedPosition is redrawn after the file is
                                        // saved; oprAdapter is set when the picker is built in
                                        // action 3 or in PrepaidTask action 0.
                                        androidx.recyclerview.widget.RecyclerView.Adapter adapter = prepaid.oprAdapter;
                                        adapter.notifyItemChanged(prepaid.selectedPosition);
                                    }
                                }
                            } else if (ordinal == 2) {
                                try {
                                    UserSession instance = UserSession.INSTANCE;
                                    // If any of the three plan-API flags is set, STMSG carries
                                    // Base64 text decoded as UTF-8; otherwise STMSG goes to the
                                    // HTML dialog as it is.
                                    if (instance.usesPlanApi() || instance.usesAltPlanApi() || instance.usesRdataPlanApi()) {
                                        String string = response.getString("STMSG");
                                        byte[] decoded = Base64.decode(string, 0);
                                        String text = new String(decoded, kotlin.text.Charsets.UTF_8);
                                        // Decoded text that begins with { is parsed as JSON plans;
                                        // anything else is shown as HTML.
                                        if (kotlin.text.StringsKt.startsWith(text, "{", false)) {
                                            JSONObject plans = new JSONObject(text);
                                            LinkedHashMap linkedHashMap = new LinkedHashMap();
                                            // The flags are tested in a fixed order, so when
                                            // several are set usesPlanApi wins, then the alternate
                                            // API, then the RDATA form, whose plans sit under the
                                            // RDATA key.
                                            if (instance.usesPlanApi()) {
                                                linkedHashMap = Prepaid.parseRecords(plans);
                                            } else if (instance.usesAltPlanApi()) {
                                                linkedHashMap = Prepaid.parsePlansByName(plans);
                                            } else if (instance.usesRdataPlanApi()) {
                                                JSONObject data = plans.getJSONObject("RDATA");
                                                linkedHashMap = Prepaid.parseKeyedPlans(data);
                                            }
                                            // The map's keys, in LinkedHashMap insertion order,
                                            // are passed as a list together with the map itself to
                                            // the plans sheet.
                                            prepaid.showPlansSheet(new ArrayList(linkedHashMap.keySet()), linkedHashMap);
                                        } else {
                                            prepaid.showHtmlDialog(text);
                                        }
                                    } else {
                                        String string = response.getString("STMSG");
                                        prepaid.showHtmlDialog(string);
                                    }
                                } catch (JSONException e) {
                                    AlertHelper.showMessage(2, prepaid, "Exception!", "" + e.getMessage());
                                }
                            } else if (ordinal == 3) {
                                JSONArray offers = JsonUtils.requireArray(response, "STMSG", "get(...)");
                                try {
                                    // Lets the catch below compile; the parser does not declare JSONException
                                    if (false) {
                                        throw (JSONException) null;
                                    }
                                    // The offer array is turned into an ordered map and shown in
                                    // the same plans sheet as the plan branch, with JSON errors
                                    // reported as an alert.
                                    LinkedHashMap offerMap = Prepaid.parseROffers(offers);
                                    prepaid.showPlansSheet(new ArrayList(offerMap.keySet()), offerMap);
                                } catch (JSONException e2) {
                                    AlertHelper.showMessage(2, prepaid, "Exception!", "" + e2.getMessage());
                                }
                            } else if (ordinal == 4) {
                                JSONArray circles = JsonUtils.requireArray(response, "STMSG", "get(...)");
                                int length = circles.length();
                                // Each circle object adds its CIRNM name to extraItems and its
                                // CRID id to packItems at the same index, with a missing key
                                // giving an empty string. An empty object stops the loop with an
                                // alert but keeps the entries read before it.
                                for (int index = 0; index < length; index++) {
                                    JSONObject circle = circles.getJSONObject(index);
                                    if (circle.length() == 0) {
                                        AlertHelper.showMessage(2, prepaid, "Success!", "App : Unknown Response");
                                        break;
                                    }
                                    String circleName = circle.optString("CIRNM", "");
                                    String circleId = circle.optString("CRID", "");
                                    circleNames.add("" + circleName);
                                    circleIds.add("" + circleId);
                                }
                                // The spinner is filled even after an early stop, pairing names
                                // with ids and passing Select Circle as its default text.
                                prepaid.getBinding().circleSpinner.setItemsWithDefaults(circleNames, circleIds, "Select Circle");
                            } else if (ordinal == 5) {
                                String message = response.optString("STMSG");
                                // The alert's action is DispatchTask 5, which is given the whole
                                // response object.
                                AlertHelper.showMessageWithAction(prepaid, 1, "Recharge Proceed", message, false, new DispatchTask(5, prepaid, response));
                            } else if (ordinal == 1) {
                                Dialog dialog3 = ProgressDialogHelper.dialog;
                                if (dialog3 != null && dialog3.isShowing()) {
                                    Dialog dialog4 = ProgressDialogHelper.dialog;
                                    dialog4.dismiss();
                                }
                                // Operators are matched against planItems, the same list the
                                // picker shows.
                                ArrayList operators = prepaid.planItems;
                                try {
                                    // STMSG must be an object here; a missing OPER or CIRC reads
                                    // as an empty string through optString.
                                    JSONObject message = response.getJSONObject("STMSG");
                                    String operatorName = message.optString("OPER", "");
                                    String circle = message.optString("CIRC");
                                    // Cleared first so the check after matching can tell whether
                                    // any operator was found.
                                    prepaid.selectedOperator = null;
                                    prepaid.getBinding().circleText.setText(circle);
                                    // A reply of vodafone is matched to a list item named vi,
                                    // ignoring case; for example OPER Vodafone selects the item
                                    // named Vi.
                                    boolean equalsIgnoreCase = operatorName.equalsIgnoreCase("vodafone");
                                    Object found = null;
                                    if (equalsIgnoreCase) {
                                        Iterator it = operators.iterator();
                                        while (true) {
                                            if (!it.hasNext()) {
                                                break;
                                            }
                                            Object next = it.next();
                                            if (kotlin.text.StringsKt.equals(((OperatorItem) next).serviceName, "vi", true)) {
                                                found = next;
                                                break;
                                            }
                                        }
                                        OperatorItem operatorItem = (OperatorItem) found;
                                        if (operatorItem != null) {
                                            prepaid.selectedOperator = operatorItem;
                                            prepaid.onOperatorSelected(operatorItem);
                                            prepaid.showFields(circle);
                                        }
                                    } else {
                                        Iterator it2 = operators.iterator();
                                        while (true) {
                                            if (!it2.hasNext()) {
                                                break;
                                            }
                                            Object next2 = it2.next();
                                            OperatorItem operatorItem2 = (OperatorItem) next2;
                                            String name = operatorItem2.serviceName;
                                            // Otherwise the first item whose name contains the
                                            // reply, or is contained in it, wins, ignoring case:
                                            // OPER AIRTEL matches Airtel Prepaid by the first
                                            // test. An empty reply skips the first test, and the
                                            // second test then matches only an item with an empty
                                            // name.
                                            if (!operatorName.isEmpty() && kotlin.text.StringsKt.contains(name, operatorName, true)) {
                                                found = next2;
                                                break;
                                            }
                                            String name2 = operatorItem2.serviceName;
                                            if (kotlin.text.StringsKt.contains(operatorName, name2, true)) {
                                                found = next2;
                                                break;
                                            }
                                        }
                                        OperatorItem operatorItem3 = (OperatorItem) found;
                                        if (operatorItem3 != null) {
                                            prepaid.selectedOperator = operatorItem3;
                                            prepaid.onOperatorSelected(operatorItem3);
                                            prepaid.showFields(circle);
                                        }
                                    }
                                    // With no match the operator is left for the user to choose;
                                    // showFieldsAndTrigger is also the fallback when the reply
                                    // cannot be read.
                                    if (prepaid.selectedOperator == null) {
                                        prepaid.showFieldsAndTrigger();
                                    }
                                } catch (Exception e3) {
                                    AlertHelper.showMessage(2, prepaid, "Exception!", String.valueOf(e3.getMessage()));
                                    prepaid.showFieldsAndTrigger();
                                }
                            } else {
                                // Ordinals that none of the branches handle raise
                                // NoWhenBranchMatchedException, which the outer catch rethrows.
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                        } else if (prepaid.mode != ServiceType.IMAGE_DOWNLOAD) {
                            String string3 = response.getString("STMSG");
                            AlertHelper.showMessageWithAction(prepaid, 2, "Error!", string3, false, new PrepaidTask(prepaid, 2));
                        }
                    }
                    return unit;
                }
                case 1: {
                    JSONObject selectedRow = (JSONObject) obj;
                    int i = Prepaid.DEFAULT_FLAG;
                    // Only the rs value reaches the amount field; a missing key gives an empty
                    // string.
                    String amount = selectedRow.optString("rs");
                    selectedRow.optString("validity");
                    selectedRow.optString("desc");
                    this.prepaid.getBinding().amountField.setText("" + amount);
                    return unit;
                }
                case 2: {
                    PlanItem planItem = (PlanItem) obj;
                    int i = Prepaid.DEFAULT_FLAG;
                    // A PlanItem pick copies its amount string into the field as it is.
                    this.prepaid.getBinding().amountField.setText(planItem.amount);
                    return unit;
                }
                case 3: {
                    View view = (View) obj;
                    int i = Prepaid.DEFAULT_FLAG;
                    Prepaid prepaid = this.prepaid;
                    ArrayList planItems = prepaid.planItems;
                    // Action 7 sends a picked operator to this class's default branch, and
                    // PrepaidAction 5 is the adapter's other callback. The adapter is stored on
                    // the activity so the logo branch can refresh one row.
                    OperatorAdapter adapter = new OperatorAdapter(prepaid, "pr", planItems, new PrepaidCallback(prepaid, 7), new PrepaidAction(5, prepaid));
                    prepaid.oprAdapter = adapter;
                    SmartDialogs.show(prepaid, planItems, adapter, true);
                    return unit;
                }
                case 4: {
                    View view2 = (View) obj;
                    int i = Prepaid.DEFAULT_FLAG;
                    UserSession instance2 = UserSession.INSTANCE;
                    // Plan lookup runs only when a plan API is enabled and the circle spinner has
                    // a validated value; without a selected operator an alert is shown instead.
                    if (instance2.usesAltPlanApi() || instance2.usesRdataPlanApi() || instance2.usesPlanApi()) {
                        Prepaid prepaid = this.prepaid;
                        if (prepaid.getBinding().circleSpinner.getValidatedValue() != null) {
                            String selectedItem = prepaid.getBinding().circleSpinner.getSelectedItem();
                            OperatorItem operatorItem4 = prepaid.selectedOperator;
                            if (operatorItem4 == null) {
                                AlertHelper.showMessage(2, prepaid, "Error!", "Please select operator first");
                            } else {
                                // The mode is set before sending so that the response branch,
                                // which switches on it, knows what the reply holds.
                                prepaid.mode = ServiceType.SIMPLE_PLAN;
                                String serviceId = operatorItem4.serviceID;
                                // The request is an XML-like fragment: service id 12 and circle DL
                                // give
                                // <REQTYPE>GSPLAN</REQTYPE><SERID>12</SERID><CIRCLE>DL</CIRCLE>.
                                String request = "<REQTYPE>GSPLAN</REQTYPE><SERID>" + serviceId + "</SERID><CIRCLE>" + selectedItem + "</CIRCLE>";
                                ServiceRequester.sendRequest(prepaid.getViewModel(), prepaid, request, "GetSimplePlan", service.ServiceType.OTHER, false, 48);
                            }
                        }
                    }
                    return unit;
                }
                case 5: {
                    View view3 = (View) obj;
                    int i = Prepaid.DEFAULT_FLAG;
                    UserSession instance3 = UserSession.INSTANCE;
                    if (instance3.usesAltPlanApi() || instance3.usesRdataPlanApi() || instance3.usesPlanApi()) {
                        Prepaid prepaid = this.prepaid;
                        // Offers need a valid mobile number and a selected operator; the number is
                        // sent as MOBILE in a GPROD request.
                        if (prepaid.getBinding().mobileField.validate(true)) {
                            String text = prepaid.getBinding().mobileField.getText();
                            OperatorItem operatorItem5 = prepaid.selectedOperator;
                            if (operatorItem5 == null) {
                                AlertHelper.showMessage(2, prepaid, "Error!", "Please select operator first");
                            } else {
                                prepaid.mode = ServiceType.ROFFER;
                                String serviceId = operatorItem5.serviceID;
                                String request = "<REQTYPE>GPROD</REQTYPE><SERID>" + serviceId + "</SERID><MOBILE>" + text + "</MOBILE>";
                                ServiceRequester.sendRequest(prepaid.getViewModel(), prepaid, request, "GetPrepaidROffer_Dynamic", service.ServiceType.OTHER, false, 48);
                            }
                        }
                    }
                    return unit;
                }
                case 6: {
                    View view4 = (View) obj;
                    int i = Prepaid.DEFAULT_FLAG;
                    Prepaid prepaid = this.prepaid;
                    // Checks run in order: operator, mobile number, optional confirmation number,
                    // then amount. Each failure stops before the summary, and a missing operator
                    // offers to open the picker through PrepaidTask 0.
                    if (prepaid.selectedOperator == null) {
                        AlertHelper.showMessageWithAction(prepaid, 2, "Details Missing!", "Please Select Operator Buddy!", false, new PrepaidTask(prepaid, 0));
                    } else if (prepaid.getBinding().mobileField.validate(true)) {
                        if (UserSession.INSTANCE.isMobileConfirmationRequired()) {
                            if (!prepaid.getBinding().confMobileField.validate(true)) {
                                return unit;
                            }
                            // When confirmation is required, both numbers must match as text; a
                            // mismatch marks the confirmation field with an error and stops.
                            if (!Objects.equals(prepaid.getBinding().confMobileField.getText(), prepaid.getBinding().mobileField.getText())) {
                                prepaid.getBinding().confMobileField.setError("Confirmation Mobile No. Not Matched", true);
                                return unit;
                            }
                        }
                        if (prepaid.getBinding().amountField.validate(true)) {
                            // Holds "1" when the visible option is checked, else "0"
                            kotlin.jvm.internal.Ref.ObjectRef objectRef = new kotlin.jvm.internal.Ref.ObjectRef();
                            objectRef.element = "0";
                            // Visibility 0 is View.VISIBLE, so the special option counts only when
                            // its group is on screen and the option is checked.
                            if (((RadioGroup) prepaid.getBinding().schemeGroup).getVisibility() == 0 && prepaid.getBinding().specialRechargeOption.isChecked()) {
                                objectRef.element = "1";
                            }
                            String mobile = prepaid.getBinding().mobileField.getText();
                            String amount = prepaid.getBinding().amountField.getText();
                            OperatorItem operatorItem6 = prepaid.selectedOperator;
                            String operatorName = operatorItem6.serviceName;
                            // The summary lists the mobile number, amount and operator name;
                            // confirming runs DispatchTask 4, which is given the flag holder.
                            AlertHelper.showConfirmation(prepaid, QueryStringBuilder.build(QueryStringBuilder.builderOf("Recharge Summary!!\n\nMobile No. : ", mobile, "\nRecharge Amount : ", amount, "\nOperator : "), operatorName, "\n\nAre you sure, you want to do recharge?"), true, new DispatchTask(4, prepaid, objectRef));
                        }
                    }
                    return unit;
                }
                default: {
                    OperatorItem operatorItem7 = (OperatorItem) obj;
                    int i = Prepaid.DEFAULT_FLAG;
                    // Stores the picked operator, notifies the activity, then closes the picker
                    // dialog if it is showing.
                    this.prepaid.selectedOperator = operatorItem7;
                    this.prepaid.onOperatorSelected(operatorItem7);
                    Dialog dialog5 = SmartDialogs.dialog;
                    if (dialog5 != null && dialog5.isShowing()) {
                        androidx.appcompat.app.AppCompatDialog appDialog = SmartDialogs.dialog;
                        appDialog.dismiss();
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as IOException from writing the logo file or JSONException
            // from parsing, leave invoke unwrapped even though the Function1 signature declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at runtime, so any Throwable is thrown as it is;
        // the RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
