/*
 * Handles results that come back to ParentActivity. These are activity results from an external
 * fingerprint RD service, the completion of a task whose String result is stored as key_token, and
 * the failure of a task reported as a location failure. For activity results, variant 13 checks
 * the device-info reply and, if the device is ready, launches the capture request through
 * documentLauncher. Variant 15 and any other value validate the returned PID_DATA and hand it,
 * Base64-encoded, to the activity's biometricSheet. Rejected results are shown through AlertHelper
 * dialogs rather than thrown, and onComplete and onFailure ignore the variant.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.os.BaseBundle;
import android.util.Base64;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.Pair;

import app.clicks.UPICollectBottomSheet;
import app.dialogs.AlertHelper;
import app.prefs.PreferenceStore;
import session.SessionStore;
import app.transport.AppStateHolder;
import app.transport.ProgressDialogHelper;
import app.transport.PidDataParser;

import com.norvoria.activity.ParentActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlin.text.StringsKt;

public final class ParentResultHandler implements ActivityResultCallback, OnCompleteListener, OnFailureListener {
    /**
     * Selects the onActivityResult branch: 13 handles the device-info reply, and 15 or any other
     * value handles captured PID data. It has no effect on onComplete or onFailure.
     */
    public final int variant;
    public final ParentActivity activity;


    public ParentResultHandler(ParentActivity parentActivity, int i) {
        this.variant = i;
        this.activity = parentActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.variant;
        ParentActivity parentActivity = this.activity;
        switch (i) {
            case 13:
                ActivityResult activityResult = (ActivityResult) obj;
                int i2 = ParentActivity.zeroCode;
                Intrinsics.checkNotNullParameter(activityResult, "result");
                // -1 is Activity.RESULT_OK; a cancelled or failed reply falls through to the
                // generic Error Response Found alert at the end of this branch.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        BaseBundle extras = intent.getExtras();
                        if (extras != null) {
                            // A missing key yields the empty default, so an absent RD_SERVICE_INFO
                            // is treated the same as a reply containing NOTREADY.
                            String string = extras.getString("RD_SERVICE_INFO", "");
                            // The NOTREADY match is case-sensitive because ignoreCase is false;
                            // when the string is empty, the alert shows an empty message body.
                            if (string == null || string.length() == 0 || StringsKt.contains(string, "NOTREADY", false)) {
                                Intrinsics.checkNotNull(string);
                                AlertHelper.show(2, parentActivity, "Device Error!", string);
                            } else {
                                try {
                                    UPICollectBottomSheet uPICollectBottomSheet = parentActivity.biometricSheet;
                                    // The PidOptions XML embeds two dynamic values: the sheet's
                                    // pidWadh and the device-info string inside CustOpts. If
                                    // biometricSheet is null, string concatenation inserts the
                                    // text null as the wadh value instead of failing.
                                    String string2 = "<PidOptions ver=\"1.0\"><Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" wadh=\"" + (uPICollectBottomSheet != null ? uPICollectBottomSheet.pidWadh : null) + "\"  posh=\"UNKNOWN\" env=\"P\" /><CustOpts>" + string + "</CustOpts></PidOptions>";
                                    Intent intent2 = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
                                    // The explicit package from searchQuery routes the capture
                                    // intent to that one app. Its result goes to whatever callback
                                    // documentLauncher was registered with, not to this branch.
                                    intent2.setPackage(parentActivity.searchQuery);
                                    intent2.putExtra("PID_OPTIONS", string2);
                                    parentActivity.documentLauncher.launch(intent2);
                                } catch (Exception e) {
                                    AlertHelper.show(2, parentActivity, "Device Error!", "Error : " + e.getMessage());
                                }
                            }
                        } else {
                            AlertHelper.show(2, parentActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                        }
                    } else {
                        AlertHelper.show(2, parentActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                    }
                } else {
                    AlertHelper.show(2, parentActivity, "Device Error!", "Error Response Found");
                }
                return;
            case 15:
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i3 = ParentActivity.zeroCode;
                Intrinsics.checkNotNullParameter(activityResult2, "result");
                if (activityResult2.getResultCode() == -1) {
                    Intent intent3 = activityResult2.getData();
                    if (intent3 != null) {
                        BaseBundle extras2 = intent3.getExtras();
                        if (extras2 != null) {
                            String string3 = extras2.getString("PID_DATA", "");
                            if (string3 == null || string3.length() == 0) {
                                AlertHelper.show(2, parentActivity, "Empty Data!", "Captured Data Not Found, Please Try Again ");
                            } else {
                                // The parser returns a pair: the first element is compared with
                                // "0" and placed in the error title, and the second is the error
                                // text.
                                Pair pair = PidDataParser.parse(string3);
                                String str = (String) pair.getFirst();
                                String str2 = (String) pair.getSecond();
                                if ("0".equals(str)) {
                                    byte[] bytes = string3.getBytes(Charsets.UTF_8);
                                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                    // Flag 2 is Base64.NO_WRAP, so the encoded PID block is a
                                    // single line with no line breaks.
                                    String encodeToString = Base64.encodeToString(bytes, 2);
                                    UPICollectBottomSheet uPICollectBottomSheet2 = parentActivity.biometricSheet;
                                    // This throws if biometricSheet is null when the result
                                    // arrives, so the sheet must still be set on the activity.
                                    Intrinsics.checkNotNull(uPICollectBottomSheet2);
                                    uPICollectBottomSheet2.setPidData(encodeToString);
                                } else {
                                    Intrinsics.checkNotNull(str2);
                                    // For example, a parsed code of 1 gives the title "1 Corrupt
                                    // Data!" with the parsed message as the body.
                                    AlertHelper.show(2, parentActivity, str + " Corrupt Data!", str2);
                                }
                            }
                        } else {
                            AlertHelper.show(2, parentActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                        }
                    } else {
                        AlertHelper.show(2, parentActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                    }
                } else {
                    AlertHelper.show(2, parentActivity, "Device Error!", "Error Response Found");
                }
                return;
            // Same handling as variant 15, so any variant other than 13 validates and forwards
            // captured PID data.
            default:
                ActivityResult activityResult3 = (ActivityResult) obj;
                int i4 = ParentActivity.zeroCode;
                Intrinsics.checkNotNullParameter(activityResult3, "result");
                if (activityResult3.getResultCode() == -1) {
                    Intent intent4 = activityResult3.getData();
                    if (intent4 != null) {
                        BaseBundle extras3 = intent4.getExtras();
                        if (extras3 != null) {
                            String string4 = extras3.getString("PID_DATA", "");
                            if (string4 == null || string4.length() == 0) {
                                AlertHelper.show(2, parentActivity, "Empty Data!", "Captured Data Not Found, Please Try Again ");
                            } else {
                                Pair pair2 = PidDataParser.parse(string4);
                                String str3 = (String) pair2.getFirst();
                                String str4 = (String) pair2.getSecond();
                                if ("0".equals(str3)) {
                                    byte[] bytes2 = string4.getBytes(Charsets.UTF_8);
                                    Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
                                    String encodeToString2 = Base64.encodeToString(bytes2, 2);
                                    UPICollectBottomSheet uPICollectBottomSheet3 = parentActivity.biometricSheet;
                                    Intrinsics.checkNotNull(uPICollectBottomSheet3);
                                    uPICollectBottomSheet3.setPidData(encodeToString2);
                                } else {
                                    Intrinsics.checkNotNull(str4);
                                    AlertHelper.show(2, parentActivity, str3 + " Corrupt Data!", str4);
                                }
                            }
                        } else {
                            AlertHelper.show(2, parentActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                        }
                    } else {
                        AlertHelper.show(2, parentActivity, "Empty Captured Data!", "No Data Found, Please Try Again");
                    }
                } else {
                    AlertHelper.show(2, parentActivity, "Device Error!", "Error Response Found");
                }
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        int i = ParentActivity.zeroCode;
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed task or a null result is only logged; nothing is stored and mapDeviceId is not
        // called.
        if (!task.isSuccessful()) {
            Log.d("TOKEN-->", "initResponseAndNavigate: task failed");
        } else if (task.getResult() == null) {
            Log.d("TOKEN-->", "initResponseAndNavigate: null token");
        } else {
            SessionStore sessionStore = AppStateHolder.sessionStore;
            if (sessionStore != null) {
                Object result = task.getResult();
                Intrinsics.checkNotNullExpressionValue(result, "getResult(...)");
                // getResult is cast to String, so a task producing any other type throws
                // ClassCastException here.
                sessionStore.putString("key_token", (String) result);
                SessionStore sessionStore2 = AppStateHolder.sessionStore;
                if (sessionStore2 != null) {
                    // The token is read back through the store's preferences, and a null read
                    // becomes the empty string before it reaches mapDeviceId.
                    String string = ((PreferenceStore) sessionStore2.preferences).getString("key_token", "");
                    if (string == null) {
                        string = "";
                    }
                    this.activity.mapDeviceId(string, true);
                    return;
                }
                // Both reads of AppStateHolder.sessionStore throw the same init() error if the
                // store is unset.
                throw new IllegalStateException("Call init() first");
            }
            throw new IllegalStateException("Call init() first");
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int i = ParentActivity.zeroCode;
        // The progress dialog is a static field, so it is dismissed only when one exists and is
        // currently showing.
        Dialog dialog = ProgressDialogHelper.dialog;
        if (dialog != null && dialog.isShowing()) {
            Dialog dialog2 = ProgressDialogHelper.dialog;
            Intrinsics.checkNotNull(dialog2);
            dialog2.dismiss();
        }
        ParentActivity parentActivity = this.activity;
        // The exception message is appended as is; a null message appears as the text null.
        String message = "Location fetched failed\n\nError reference : \n\n" + exc.getMessage();
        AlertHelper.show(2, parentActivity, "Location Failed!", message);
    }
}
