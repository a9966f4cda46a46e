/*
 * Handles the discount-matrix screen's callbacks, choosing its behaviour by the type code fixed at
 * construction. Type 0 consumes an ApiResponse: it shows or hides the shared progress dialog,
 * reports errors, and on a success status dispatches on the ordinal of the activity's requestType
 * to fill the pattern spinner, build the matrix list or open the slab bottom sheet. Any other type
 * takes a DiscountModel row, switches requestType to OTHER and sends a slab request, whose reply
 * comes back through the type 0 path. Errors go to an alert when requestType is OTHER and to the
 * activity's inline message otherwise.
 */
package app.callbacks;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DiscountMatrixAdapter;
import app.core.types.ActionKind;
import app.core.types.UserRole;
import app.core.types.UserSession;
import app.dialogs.AlertHelper;
import app.dialogs.DiscountSlabsSheet;
import app.models.ApiResponse;
import app.models.DiscountModel;
import app.models.DiscountSlab;
import service.ServiceType;
import app.tasks.JsonUtils;
import app.text.QueryStringBuilder;
import app.transport.ProgressDialogHelper;
import app.viewmodel.ServiceRequester;

import com.norvoria.activity.DiscMatrixActivity;
import com.norvoria.customViews.CommonSpinnerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DiscountResponseHandler implements Function1 {
    /**
     * Selects the branch in invoke: 0 for service responses, anything else for a DiscountModel
     * handed in by the matrix adapter.
     */
    public final int type;
    public final DiscMatrixActivity activity;

    public DiscountResponseHandler(DiscMatrixActivity discMatrixActivity, int type) {
        this.type = type;
        this.activity = discMatrixActivity;
    }

    @Override
    public final Object invoke(Object res) {
        try {
            Unit unit = Unit.INSTANCE;
            final DiscMatrixActivity discMatrixActivity = this.activity;
            switch (this.type) {
                case 0:
                    ApiResponse response = (ApiResponse) res;
                    int i = DiscMatrixActivity.REQUEST_CODE_NONE;

                    // The progress dialog is shown while loading and dismissed in any other state;
                    // the null and isShowing checks guard the helper's static dialog, which may
                    // not exist or may already be hidden.
                    if (response.loading) {
                        ProgressDialogHelper.show(discMatrixActivity);
                    } else if (ProgressDialogHelper.dialog != null && ProgressDialogHelper.dialog.isShowing()) {
                        ProgressDialogHelper.dialog.dismiss();
                    }

                    // Error and data are checked separately, so a response carrying both reports
                    // the error and still processes the data.
                    if (response.error != null) {
                        Log.e("TAG", "Error: " + response.error);

                        if (discMatrixActivity.requestType == ActionKind.OTHER) {
                            AlertHelper.showAlert(2, discMatrixActivity, "Error", response.error);
                        } else {
                            discMatrixActivity.showMessage(response.error, true);
                        }

                    }

                    if (response.data != null) {
                        JSONObject json = response.data;
                        // getJSONObject and getString throw JSONException when a key is missing or
                        // has the wrong type; that propagates out of invoke through the catch
                        // below.
                        JSONObject responsePayload = json.getJSONObject("MRRESP");

                        // Only an STCODE of exactly "0" counts as success; any other code shows
                        // STMSG as the error text in the else branches.
                        if (responsePayload.getString("STCODE").equals("0")) {
                            ActionKind requestType = discMatrixActivity.requestType;

                            // Rows are appended to the activity's own list, not to a copy; the
                            // pattern spinner listener is what clears it before each reload.
                            ArrayList<DiscountModel> items = discMatrixActivity.items;
                            int ordinal = requestType.ordinal();
                            // Branches on the enum ordinal, so reordering ActionKind constants
                            // changes which branch runs: ordinal 25 fills the pattern spinner, 31
                            // builds the matrix list, 32 opens the slab sheet, and any other shows
                            // an unknown-type message.
                            if (ordinal != 25) {
                                if (ordinal == 31) {
                                    JSONArray baseSlabsArray = JsonUtils.getJsonArray(responsePayload, "STMSG", "get(...)");
                                    int length = baseSlabsArray.length();

                                    for (int i2 = 0; i2 < length; i2++) {
                                        JSONObject patternJson = baseSlabsArray.getJSONObject(i2);

                                        // An empty object shows a no-response message but the loop
                                        // carries on, so later non-empty entries are still added.
                                        if (patternJson.length() > 0) {
                                            String patName = patternJson.optString("SN");
                                            String patLabel = JsonUtils.optStringChecked(patName, "optString(...)", patternJson, "DP", "optString(...)");
                                            String patDetail = patternJson.optString("DT");
                                            Intrinsics.checkNotNullExpressionValue(patDetail, "optString(...)");
                                            DiscountModel data = new DiscountModel();
                                            data.name = patName;
                                            data.displayName = patLabel;
                                            data.details = patDetail;
                                            items.add(data);
                                        } else {
                                            discMatrixActivity.showMessage("No Response Found!!", true);
                                        }

                                    }

                                    // The test is on the shared list, so rows left from an earlier
                                    // response also count as non-empty; clearing the message with
                                    // an empty string and false hides it before the list is bound.
                                    if (!items.isEmpty()) {
                                        discMatrixActivity.showMessage("", false);
                                        // The adapter gets a handler of type 1; any value it
                                        // passes in lands in the default branch, which casts it to
                                        // DiscountModel.
                                        DiscountResponseHandler submitHandler = new DiscountResponseHandler(discMatrixActivity, 1);

                                        DiscountMatrixAdapter adapter = new DiscountMatrixAdapter(discMatrixActivity, items, submitHandler);
                                        // A new adapter is created and stored on the activity on
                                        // every successful matrix response, replacing the previous
                                        // one rather than updating it.
                                        discMatrixActivity.adapter = adapter;
                                        RecyclerView recyclerView = (RecyclerView) discMatrixActivity.getBinding().recyclerView;
                                        recyclerView.setHasFixedSize(false);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(discMatrixActivity));
                                        recyclerView.setAdapter(discMatrixActivity.adapter);
                                    } else {
                                        discMatrixActivity.showMessage("No Response Found!!", true);
                                    }
                                } else if (ordinal == 32) {
                                    JSONArray baseSlabsArray = JsonUtils.getJsonArray(responsePayload, "STMSG", "get(...)");
                                    int length = baseSlabsArray.length();
                                    // Every entry is added, empty objects included; missing keys
                                    // come back from optString as empty strings rather than
                                    // failing.
                                    ArrayList<DiscountSlab> slabs = new ArrayList<>(length);

                                    for (int i4 = 0; i4 < length; i4++) {
                                        JSONObject slabJson = baseSlabsArray.getJSONObject(i4);
                                        Intrinsics.checkNotNullExpressionValue(slabJson, "getJSONObject(...)");
                                        String slabName = slabJson.optString("SN");
                                        String slabLabel = JsonUtils.optStringChecked(slabName, "optString(...)", slabJson, "DP", "optString(...)");
                                        String slabAmount = slabJson.optString("DR");
                                        String minimumAmount = JsonUtils.optStringChecked(slabAmount, "optString(...)", slabJson, "MINAMT", "optString(...)");
                                        String maximumAmount = slabJson.optString("MAXAMT");
                                        String specialName = JsonUtils.optStringChecked(maximumAmount, "optString(...)", slabJson, "SPNAME", "optString(...)");
                                        slabs.add(new DiscountSlab(slabName, slabLabel, slabAmount, minimumAmount, maximumAmount, specialName));
                                    }

                                    DiscountSlabsSheet bottomSheet = new DiscountSlabsSheet();
                                    Bundle args = new Bundle();
                                    // The slabs reach the sheet as a parcelable array list under
                                    // the key arg_slabs, which requires DiscountSlab to be
                                    // Parcelable.
                                    args.putParcelableArrayList("arg_slabs", new ArrayList<>(slabs));
                                    bottomSheet.setArguments(args);
                                    bottomSheet.show(discMatrixActivity.getSupportFragmentManager(), "DiscountSlabBottomSheet");
                                } else {
                                    discMatrixActivity.showMessage("Unknown call type", true);
                                }
                            } else {
                                JSONArray baseSlabsArray = JsonUtils.getJsonArray(responsePayload, "STMSG", "get(...)");
                                // Names and ids are parallel lists, so index k in one matches
                                // index k in the other; an empty entry adds to neither, keeping
                                // them aligned.
                                ArrayList<String> patternNames = new ArrayList<>();
                                ArrayList<String> patternIds = new ArrayList<>();
                                int length = baseSlabsArray.length();

                                for (int i3 = 0; i3 < length; i3++) {
                                    JSONObject patternJson = baseSlabsArray.getJSONObject(i3);
                                    Intrinsics.checkNotNullExpressionValue(patternJson, "getJSONObject(...)");

                                    if (patternJson.length() != 0) {
                                        patternNames.add(patternJson.optString("PATTERNNAME"));
                                        patternIds.add(patternJson.optString("PATTERNID"));
                                    } else {
                                        // An empty entry raises one alert per occurrence but does
                                        // not stop the loop.
                                        AlertHelper.showAlert(2, discMatrixActivity, "Success!", "App : Pattern Unknown Response");
                                    }

                                }

                                // The spinner receives both parallel lists and is set to position
                                // 0 before the listener is attached.
                                CommonSpinnerView.setItemsWithDefaults((CommonSpinnerView) discMatrixActivity.getBinding().patternSpinner, patternNames, patternIds, 4);
                                ((CommonSpinnerView) discMatrixActivity.getBinding().patternSpinner).setDefaultSelection(0);
                                // A pattern picked afterwards reloads the matrix for it, in place of the rows shown.
                                ((CommonSpinnerView) discMatrixActivity.getBinding().patternSpinner).setOnItemSelectedListener((name, id, position) -> {
                                    // Emptying the list and notifying the adapter first clears the
                                    // screen, so the new pattern's rows are not appended to the
                                    // old ones; the adapter may still be null if no matrix has
                                    // been bound yet.
                                    items.clear();
                                    if (discMatrixActivity.adapter != null) discMatrixActivity.adapter.notifyDataSetChanged();
                                    discMatrixActivity.fetchDiscountMatrix();
                                    return unit;
                                });
                                // Loads the matrix once straight away for the default selection,
                                // without waiting for a spinner event.
                                discMatrixActivity.fetchDiscountMatrix();
                            }
                        } else if (discMatrixActivity.requestType == ActionKind.OTHER) {
                            String message = responsePayload.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            AlertHelper.showAlert(2, discMatrixActivity, "Error", message);
                        } else {
                            String message = responsePayload.getString("STMSG");
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                            discMatrixActivity.showMessage(message, true);
                        }

                    }

                    return unit;
                default:
                    // res is the DiscountModel row handed in; its name becomes the SNAME element
                    // of the request.
                    DiscountModel discountModel = (DiscountModel) res;
                    int i5 = DiscMatrixActivity.REQUEST_CODE_NONE;
                    Intrinsics.checkNotNullParameter(discountModel, "discountModel");
                    String patName = discountModel.name;
                    // Setting requestType to OTHER before sending makes errors in the reply appear
                    // as alerts, and a successful reply is dispatched on OTHER's ordinal.
                    discMatrixActivity.requestType = ActionKind.OTHER;
                    String str;
                    // Retailers always send a pattern id of 0; other roles send whatever value the
                    // pattern spinner currently has selected.
                    if (UserSession.INSTANCE.getUserRole2() == UserRole.RETAILER) {
                        str = JsonUtils.concat("<REQTYPE>GDSP</REQTYPE><PATID>0</PATID><SNAME>", patName, "</SNAME>");
                    } else {

                        String selectedValue = ((CommonSpinnerView) discMatrixActivity.getBinding().patternSpinner).getSelectedValue();
                        // A null spinner selection throws here, before any request is built.
                        Intrinsics.checkNotNullParameter(selectedValue, "patternID");
                        StringBuilder sb = new StringBuilder("<REQTYPE>GDSP</REQTYPE><PATID>");
                        sb.append(selectedValue);
                        sb.append("</PATID><SNAME>");

                        str = QueryStringBuilder.buildRequest(sb, patName, "</SNAME>");

                    }
                    // The request goes out under the GetDiscount_SlabPattern method name through
                    // the ServiceRequester obtained from the activity's viewModel holder.
                    ServiceRequester.request((ServiceRequester) discMatrixActivity.viewModel.getValue(), discMatrixActivity, str, "GetDiscount_SlabPattern", ServiceType.SERVICE, false, 48);
                    return unit;
            }
        } catch (Throwable thrown) {
            // Every throwable, including the checked JSONException from the parsing above, leaves
            // invoke unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast throws the original object as it is; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
