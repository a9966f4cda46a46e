/*
 * Drives the registration screen through one Kotlin one-argument callback, with the branch fixed
 * by mode. The date-picker branch hands the picker a new instance in the default mode, which
 * writes the chosen text into the DOB field, so those two modes work as a pair. The form branch
 * builds a summary for a confirmation dialog only after every required input passes its check. The
 * three response branches each read an ApiResponse, unwrap the MRRESP object and treat an STCODE
 * of "0" as success. Any exception, checked ones included, leaves invoke unchanged through
 * rethrow.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;

import app.dialogs.AlertHelper;
import app.tasks.JsonUtils;
import app.transport.ProgressDialogHelper;
import app.core.types.ActionKind;

import com.norvoria.activity.RegistrationActivity;
import com.norvoria.customViews.CommonSpinnerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.models.ApiResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RegistrationClickHandler implements Function1 {
    public final int mode;
    public final RegistrationActivity activity;

    /**
     * Single-argument callback for RegistrationActivity, selected by mode:
     * 0 opens the date picker, 1 validates the form and asks for confirmation,
     * 2 handles the response of the current API call type (registration or pattern list),
     * 3 the group list, 4 the scheme list, and the rest writes the picked date into the DOB field.
     */
    public RegistrationClickHandler(RegistrationActivity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object a) {
        String str;
        ApiResponse apiResponse;
        String str2 = "TAG";
        // Every response nests its status and payload under this key; a missing key makes
        // getJSONObject throw, and rethrow passes that exception out.
        String str3 = "MRRESP";
        Unit unit = Unit.INSTANCE;
        try {
            RegistrationActivity registrationActivity;
            switch (mode) {
                case 0:
                    registrationActivity = activity;
                    int i = RegistrationActivity.DEFAULT_MODE;
                    // The picker gets a handler in mode 5, which falls to the default branch and
                    // sets the DOB text from the picked value.
                    registrationActivity.showDatePicker(true, new RegistrationClickHandler(registrationActivity, 5));
                    return unit;
                case 1:
                    registrationActivity = activity;
                    int i2 = RegistrationActivity.DEFAULT_MODE;
                    // The && chain stops at the first field that fails, so later fields are not
                    // checked on that tap; the middle name is never validated but still appears in
                    // the summary.
                    if (registrationActivity.getBinding().firmNameInput.isValid(true) && registrationActivity.getBinding().firstNameInput.isValid(true) && registrationActivity.getBinding().lastNameInput.isValid(true) && registrationActivity.getBinding().mobileInput.isValid(true) && registrationActivity.getBinding().emailInput.isValid(true) && registrationActivity.getBinding().dobInput.isValid(true) && registrationActivity.getBinding().addressInput.isValid(true) && registrationActivity.getBinding().cityInput.isValid(true) && registrationActivity.getBinding().stateSpinner.getValidatedValue() != null && registrationActivity.getBinding().pinCodeInput.isValid(true) && registrationActivity.getBinding().aadhaarInput.isValid(true) && registrationActivity.getBinding().panInput.isValid(true) && registrationActivity.getBinding().patternSpinner.getValidatedValue() != null && registrationActivity.getBinding().groupSpinner.getValidatedValue() != null) {
                        // The scheme spinner only has to hold a value while it is shown
                        if (registrationActivity.getBinding().schemeSpinner.getVisibility() != 0 || registrationActivity.getBinding().schemeSpinner.getValidatedValue() != null) {
                            // The summary is one string of "Label : value" lines joined by
                            // newlines, with address, city, state and PIN combined on one line as
                            // "address,  city, state - pin".
                            str = "Firm Name : " + registrationActivity.getBinding().firmNameInput.getText() + "\nName : " + registrationActivity.getBinding().firstNameInput.getText() + " " + registrationActivity.getBinding().middleNameInput.getText() + " " + registrationActivity.getBinding().lastNameInput.getText() + "\nMobile No. : " + registrationActivity.getBinding().mobileInput.getText() + "\nEmail : " + registrationActivity.getBinding().emailInput.getText() + "\nDOB : " + registrationActivity.getBinding().dobInput.getText() + "\nAddress : " + registrationActivity.getBinding().addressInput.getText() + ",  " + registrationActivity.getBinding().cityInput.getText() + ", " + registrationActivity.getBinding().stateSpinner.getSelectedItem() + " - " + registrationActivity.getBinding().pinCodeInput.getText() + "\nAadhaar No. : " + registrationActivity.getBinding().aadhaarInput.getText() + "\nPAN No. : " + registrationActivity.getBinding().panInput.getText() + "\nDisc. Pattern : " + registrationActivity.getBinding().patternSpinner.getSelectedItem() + "\nGroup Name : " + registrationActivity.getBinding().groupSpinner.getSelectedItem();
                            // 0 is View.VISIBLE; a hidden scheme spinner adds no line to the
                            // summary.
                            if (registrationActivity.getBinding().schemeSpinner.getVisibility() == 0) {
                                str = str + "\nScheme Name : " + registrationActivity.getBinding().schemeSpinner.getSelectedItem();
                            }
                            // The confirm action is a RegistrationTask in mode 2; nothing after
                            // this line in this branch depends on the answer.
                            AlertHelper.showConfirmDialog(registrationActivity, str, true, new RegistrationTask(registrationActivity, 2));
                        }
                    }
                    return unit;
                case 2:
                    registrationActivity = activity;
                    apiResponse = (ApiResponse)a;
                    int i3 = RegistrationActivity.DEFAULT_MODE;
                    // The progress dialog follows isLoading: it is shown while loading, and
                    // otherwise the shared ProgressDialogHelper dialog is dismissed if it exists
                    // and is showing, so repeated non-loading calls do no harm.
                    if (apiResponse.isLoading) {
                        ProgressDialogHelper.show(registrationActivity);
                    } else {
                        Dialog progressDialog = ProgressDialogHelper.dialog;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            Dialog progressDialog2 = ProgressDialogHelper.dialog;
                            progressDialog2.dismiss();
                        }
                    }
                    String errorResponse = apiResponse.errorMessage;
                    // An error message and a response are not exclusive: both are checked, so one
                    // call can show an error alert and still process a response.
                    if (errorResponse != null) {
                        Log.e(str2, "Error: ".concat(errorResponse));
                        AlertHelper.showAlert(2, registrationActivity, "Error!", errorResponse);
                    }
                    JSONObject response = apiResponse.response;
                    if (response != null) {
                        JSONObject jSONObject1 = response.getJSONObject(str3);
                        String optString = jSONObject1.getString("STCODE");
                        // Success is the exact string "0"; any other code shows STMSG as an error,
                        // and getString throws if STCODE is absent.
                        if (optString.equals("0")) {
                            // Which request this response answers comes from apiCallType on the
                            // activity, not from the response. Ordinal 8 shows STMSG as a success
                            // alert with RegistrationTask mode 1 as its action, 25 fills the
                            // pattern spinner, and anything else is reported as an unknown type.
                            ActionKind kind = registrationActivity.apiCallType;
                            int ordinal = kind.ordinal();
                            if (ordinal != 8) {
                                if (ordinal != 25) {
                                    AlertHelper.showAlert(2, registrationActivity, "Error!", "Unknown Type For API");
                                } else {
                                    JSONArray jSONArray1 = JsonUtils.getJsonArray(jSONObject1, "STMSG", "get(...)");
                                    ArrayList arrayList = new ArrayList<>();
                                    ArrayList arrayList2 = new ArrayList<>();
                                    int length = jSONArray1.length();
                                    for (int i4 = 0; i4 < length; i4++) {
                                        JSONObject jsonObject = jSONArray1.getJSONObject(i4);
                                        // An empty entry adds nothing but shows an alert; the loop
                                        // goes on, so N empty entries raise N alerts while the
                                        // other entries still reach the spinner.
                                        if (jsonObject.length() != 0) {
                                            arrayList.add(jsonObject.optString("PATTERNNAME"));
                                            arrayList2.add(jsonObject.optString("PATTERNID"));
                                        } else {
                                            AlertHelper.showAlert(2, registrationActivity, "Success!", "App : Pattern Unknown Response");
                                        }
                                    }
                                    // Names and ids are added in the same step, so index i in both
                                    // lists describes the same pattern; an empty STMSG array
                                    // passes two empty lists.
                                    CommonSpinnerView.setItemsWithDefaults(registrationActivity.getBinding().patternSpinner, arrayList, arrayList2, 4);
                                }
                            } else {
                                String optString2 = jSONObject1.optString("STMSG");
                                AlertHelper.showAlertWithAction(registrationActivity, 1, "Success!", optString2, false, new RegistrationTask(registrationActivity, 1));
                            }
                        } else {
                            String optString3 = jSONObject1.getString("STMSG");
                            AlertHelper.showAlert(2, registrationActivity, "Error!", optString3);
                        }
                    }
                    return unit;
                case 3:
                    // Unlike mode 2, the group branch does not touch the progress dialog.
                    apiResponse = (ApiResponse)a;
                    int i5 = RegistrationActivity.DEFAULT_MODE;
                    String errorResponse2 = apiResponse.errorMessage;
                    if (errorResponse2 != null) {
                        Log.e(str2, "Error: ".concat(errorResponse2));
                        AlertHelper.showAlert(2, activity, "Error!", errorResponse2);
                    }
                    JSONObject response2 = apiResponse.response;
                    if (response2 != null) {
                        JSONObject jSONObject2 = response2.getJSONObject(str3);
                        // This is the same parsing as the pattern list, reading GROUPNAME and
                        // GROUPID instead.
                        if (jSONObject2.getString("STCODE").equals("0")) {
                            JSONArray jSONArray2 = JsonUtils.getJsonArray(jSONObject2, "STMSG", "get(...)");
                            ArrayList arrayList3 = new ArrayList<>();
                            ArrayList arrayList4 = new ArrayList<>();
                            int length2 = jSONArray2.length();
                            int i6 = 0;
                            while (i6 < length2) {
                                JSONObject jsonObject2 = jSONArray2.getJSONObject(i6);
                                if (jsonObject2.length() != 0) {
                                    arrayList3.add(jsonObject2.optString("GROUPNAME"));
                                    arrayList4.add(jsonObject2.optString("GROUPID"));
                                } else {
                                    AlertHelper.showAlert(2, activity, "Success!", "App : Group Unknown Response");
                                }
                                i6++;
                            }
                            CommonSpinnerView.setItemsWithDefaults(activity.getBinding().groupSpinner, arrayList3, arrayList4, 4);
                        } else {
                            String optString4 = jSONObject2.getString("STMSG");
                            AlertHelper.showAlert(2, activity, "Error!", optString4);
                        }
                    }
                    return unit;
                case 4:
                    // The scheme branch reads no error message, and on a non-"0" code it does
                    // nothing, so the spinner keeps its earlier items and visibility.
                    ApiResponse apiResponse1 = (ApiResponse)a;
                    int i7 = RegistrationActivity.DEFAULT_MODE;
                    JSONObject jSONObject3 = apiResponse1.response;
                    if (jSONObject3 != null) {
                        JSONObject jSONObject4 = jSONObject3.getJSONObject(str3);
                        if (jSONObject4.getString("STCODE").equals("0")) {
                            JSONArray jSONArray3 = JsonUtils.getJsonArray(jSONObject4, "STMSG", "get(...)");
                            ArrayList arrayList5 = new ArrayList<>();
                            ArrayList arrayList6 = new ArrayList<>();
                            int length3 = jSONArray3.length();
                            for (int i8 = 0; i8 < length3; i8++) {
                                JSONObject jSONObject5 = jSONArray3.getJSONObject(i8);
                                // Empty entries are skipped here without an alert.
                                if (jSONObject5.length() != 0) {
                                    arrayList5.add(jSONObject5.optString("SCMNAME"));
                                    arrayList6.add(jSONObject5.optString("SCMID"));
                                }
                            }
                            // The scheme spinner is only shown when schemes came back
                            if (arrayList5.isEmpty() || arrayList6.isEmpty()) {
                                // 8 is View.GONE, which also exempts the scheme spinner from the
                                // check in mode 1.
                                activity.getBinding().schemeSpinner.setVisibility(8);
                            } else {
                                activity.getBinding().schemeSpinner.setVisibility(0);
                                CommonSpinnerView.setItemsWithDefaults(activity.getBinding().schemeSpinner, arrayList5, arrayList6, 4);
                            }
                        }
                    }
                    return unit;
                default:
                    // Reached by mode 5 and by any other unlisted mode; the argument must be a
                    // String.
                    String dobText = (String)a;
                    int i9 = RegistrationActivity.DEFAULT_MODE;
                    activity.getBinding().dobInput.setText(dobText);
                    return unit;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Throws any Throwable without wrapping it: the cast to T is erased, so checked exceptions
     * such as JSONException escape invoke, which cannot declare them. The RuntimeException return
     * type only lets the caller write throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
