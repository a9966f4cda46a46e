/*
 * Handles profile screen events and server replies through one callback whose fixed case index
 * picks the behaviour. Index 0 processes an ApiResponse: it toggles the shared progress dialog,
 * shows any error, and on STCODE "0" chooses a success dialog from activity.apiCallType, which
 * must be assigned before the reply arrives. Index 1 builds the edit-profile dialog, pre-fills it
 * from UserSession and wires its buttons. Indexes 2 and 3 open the password and SMS setting
 * dialogs, 4 and the default navigate to the self-bank and KYC screens, and 5 asks the user to
 * confirm leaving.
 */
package app.callbacks;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import app.core.types.ActionKind;
import app.core.types.ServiceType;
import app.core.types.UserSession;
import app.dialogs.AlertHelper;
import app.databinding.ReloadAction;
import app.clicks.ActionClickListener;
import app.models.ApiResponse;
import app.transport.ProgressDialogHelper;
import androidx.viewbinding.ViewBindings;

import com.norvoria.R;
import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.ProfileActivity;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

import org.json.JSONObject;

/**
 * Implements Kotlin's one-argument function type. Index 0 expects an ApiResponse and every other
 * index expects a View; a mismatch fails with ClassCastException.
 */
public final class ProfileActionHandler implements kotlin.jvm.functions.Function1 {

    /**
     * Fixed at construction; it alone decides which branch invoke runs.
     */
    public final int caseIndex;

    public final ProfileActivity activity;

    public ProfileActionHandler(ProfileActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p) {
        try {
            switch (this.caseIndex) {
                case 0: {
                    ApiResponse response = (ApiResponse) p;

                    int i = ProfileActivity.DEFAULT_MODE;

                    // Shows progress while loading and otherwise dismisses the shared dialog only
                    // if it exists and is showing. This runs before the error and data checks on
                    // every reply.
                    boolean isLoading = response.loading;
                    if (isLoading) {
                        ProgressDialogHelper.show(this.activity);
                    } else if ((Dialog) ProgressDialogHelper.dialog != null) {
                        Dialog progressDialog = (Dialog) ProgressDialogHelper.dialog;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(progressDialog);
                        if (progressDialog.isShowing()) {
                            Dialog progressDialog2 = (Dialog) ProgressDialogHelper.dialog;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(progressDialog2);
                            progressDialog2.dismiss();

                        }
                    }

                    String str = response.error;
                    // Every error string is shown regardless of apiCallType. Data in the same
                    // reply is still processed afterwards.
                    if (str != null) {
                        Log.e("TAG", "Error: ".concat(str));
                        AlertHelper.showMessage(2, this.activity, "Error!", str);
                    }

                    JSONObject responseJson = response.data;
                    if (responseJson != null) {
                        // JSONException from a missing MRRESP, STCODE or STMSG passes through
                        // rethrow to the caller.
                        JSONObject mrResp = responseJson.getJSONObject("MRRESP");
                        String string = mrResp.getString("STCODE");
                        if (string.equals("0")) {

                            // apiCallType behaves as a late-initialized property. Reading it
                            // before any assignment throws UninitializedPropertyAccessException
                            // instead of continuing with null.
                            ActionKind apiCallType = this.activity.apiCallType;
                            if (apiCallType == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("apiCallType");
                                throw null;
                            }
                            // Ordinals 2 and 5 share the settings-changed dialog and 32 gets the
                            // profile-change dialog. A successful reply for any other ordinal
                            // shows "Unknown Type For API".
                            switch (apiCallType.ordinal()) {
                                case 2:
                                case 5: {
                                    String string2 = mrResp.getString("STMSG");
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                                    // The two success paths differ only in title and in the
                                    // ProfileActionCallback index, 1 here and 0 below.
                                    AlertHelper.showActionDialog(this.activity, 1, "Setting Changed!", string2, false, new ProfileActionCallback(this.activity, 1));
                                    break;
                                }
                                case 32: {
                                    String string3 = mrResp.getString("STMSG");
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                                    AlertHelper.showActionDialog(this.activity, 1, "Profile Change!", string3, false, new ProfileActionCallback(this.activity, 0));
                                    break;
                                }
                                default: {
                                    AlertHelper.showMessage(2, this.activity, "Error!", "Unknown Type For API");
                                    break;
                                }
                            }
                        } else {
                            // A non-zero code shows the server's STMSG as the error text.
                            String string4 = mrResp.getString("STMSG");
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                            AlertHelper.showMessage(2, this.activity, "Error!", string4);
                        }
                        return kotlin.Unit.INSTANCE;

                    }
                    return kotlin.Unit.INSTANCE;
                }

                case 1: {
                    View it = (View) p;
                    int i = ProfileActivity.DEFAULT_MODE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    // Inflated without a parent and not attached. The required children are then
                    // looked up one by one and bound by hand.
                    View dialogView = this.activity.getLayoutInflater().inflate(R.layout.dialog_edit_profile, null, false);
                    // id of the first required view that is missing from the layout
                    int missingId = R.id.btnCancel;
                    // Each step updates missingId before its lookup, so when a lookup returns null
                    // the exception names exactly that view. For example, an absent etCity reports
                    // etCity's resource name. llEdit must exist but is not kept in the binding.
                    Button btnCancel = (Button) ViewBindings.findChildViewById(dialogView, R.id.btnCancel);
                    if (btnCancel != null) {
                        missingId = R.id.btnSave;
                        Button btnSave = (Button) ViewBindings.findChildViewById(dialogView, R.id.btnSave);
                        if (btnSave != null) {
                            missingId = R.id.etAadhaar;
                            SmartInputField etAadhaar = (SmartInputField) ViewBindings.findChildViewById(dialogView, R.id.etAadhaar);
                            if (etAadhaar != null) {
                                missingId = R.id.etAddress;
                                SmartInputField etAddress = (SmartInputField) ViewBindings.findChildViewById(dialogView, R.id.etAddress);
                                if (etAddress != null) {
                                    missingId = R.id.etCity;
                                    SmartInputField etCity = (SmartInputField) ViewBindings.findChildViewById(dialogView, R.id.etCity);
                                    if (etCity != null) {
                                        missingId = R.id.etFirstName;
                                        SmartInputField etFirstName = (SmartInputField) ViewBindings.findChildViewById(dialogView, R.id.etFirstName);
                                        if (etFirstName != null) {
                                            missingId = R.id.etLastName;
                                            SmartInputField etLastName = (SmartInputField) ViewBindings.findChildViewById(dialogView, R.id.etLastName);
                                            if (etLastName != null) {
                                                missingId = R.id.etPan;
                                                SmartInputField etPan = (SmartInputField) ViewBindings.findChildViewById(dialogView, R.id.etPan);
                                                if (etPan != null) {
                                                    missingId = R.id.etPinCode;
                                                    SmartInputField etPinCode = (SmartInputField) ViewBindings.findChildViewById(dialogView, R.id.etPinCode);
                                                    if (etPinCode != null) {
                                                        missingId = R.id.llEdit;
                                                        if ((LinearLayout) ViewBindings.findChildViewById(dialogView, R.id.llEdit) != null) {
                                                            missingId = R.id.spState;
                                                            CommonSpinnerView spState = (CommonSpinnerView) ViewBindings.findChildViewById(dialogView, R.id.spState);
                                                            if (spState != null) {
                                                                // The layout root must itself be a LinearLayout, or
                                                                // this cast fails.
                                                                LinearLayout root = (LinearLayout) dialogView;
                                                                databinding.DialogEditProfileBinding binding = new databinding.DialogEditProfileBinding(root, btnCancel, btnSave, etAadhaar, etAddress, etCity, etFirstName, etLastName, etPan, etPinCode, spState);
                                                                app.widgets.AppDialog dialog = new app.widgets.AppDialog(this.activity);
                                                                // 1 is Window.FEATURE_NO_TITLE. It must be requested
                                                                // before setContentView, which comes a few lines
                                                                // later.
                                                                dialog.requestWindowFeature(1);
                                                                Window window = dialog.getWindow();
                                                                if (window != null) {
                                                                    // A ColorDrawable of 0 is fully transparent, leaving
                                                                    // only the inflated layout visible.
                                                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                                                }
                                                                dialog.setContentView(root);
                                                                UserSession session = UserSession.INSTANCE;
                                                                session.getClass();
                                                                // Each session value is read through its delegated
                                                                // property with the descriptor at its fixed index in
                                                                // UserSession.properties.
                                                                etFirstName.setText((String) UserSession.fNameProperty.getValue(session, UserSession.properties[3]));
                                                                etLastName.setText((String) UserSession.lNameProperty.getValue(session, UserSession.properties[4]));
                                                                // An empty stored Aadhaar number leaves the field
                                                                // visible (0 is View.VISIBLE) for entry. A stored
                                                                // number hides the field (8 is View.GONE) but still
                                                                // fills it, so the binding still holds the saved
                                                                // value.
                                                                if (((String) UserSession.aadhaarNoProperty.getValue(session, UserSession.properties[38])).length() == 0) {
                                                                    etAadhaar.setVisibility(0);
                                                                } else {
                                                                    etAadhaar.setVisibility(8);
                                                                    etAadhaar.setText((String) UserSession.aadhaarNoProperty.getValue(session, UserSession.properties[38]));
                                                                }
                                                                // The PAN field follows the same rule: visible and
                                                                // empty when nothing is stored, hidden but filled
                                                                // when a value exists.
                                                                if (((String) UserSession.panCarNoProperty.getValue(session, UserSession.properties[39])).length() == 0) {
                                                                    etPan.setVisibility(0);
                                                                } else {
                                                                    etPan.setVisibility(8);
                                                                    etPan.setText((String) UserSession.panCarNoProperty.getValue(session, UserSession.properties[39]));
                                                                }
                                                                etAddress.setText(session.getFirmAddress2());
                                                                etCity.setText(session.getFirmCity2());
                                                                // Stores a ReloadAction on the activity, then starts
                                                                // a coroutine; both receive this dialog's binding
                                                                // and keep it after this method returns.
                                                                this.activity.pendingHelper = new ReloadAction(5, this.activity, binding);
                                                                this.activity.launchCoroutine(new ParentActivityHandler(this.activity, binding, 1));
                                                                etPinCode.setText(session.getPinCode2());
                                                                // Cancel only dismisses the dialog. Save gets the
                                                                // binding, the dialog and the activity, so it can
                                                                // read every field.
                                                                DialogDismissHandler callback = new DialogDismissHandler(dialog, 2);
                                                                btnCancel.setOnClickListener(new ActionClickListener(1, callback));
                                                                final ItemClickListener dialogCallback = new ItemClickListener(binding, dialog, this.activity, 1);
                                                                btnSave.setOnClickListener(new ActionClickListener(1, dialogCallback));
                                                                // The dialog is shown only after all fields and
                                                                // listeners are set, so the user never sees it
                                                                // half-filled.
                                                                dialog.show();
                                                                return kotlin.Unit.INSTANCE;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null. getResourceName turns the stored
                    // id into a readable name for the message.
                    String resourceName = dialogView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

                case 5: {
                    View it = (View) p;
                    int i = ProfileActivity.DEFAULT_MODE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    // The confirm dialog's outcome is handled by LoginFlowTask with index 2.
                    AlertHelper.showConfirmDialog(this.activity, "\ud83d\ude14 Wait! Before you go...\n\nWe're sad to see you leave.\nWould you like to stay and continue using the app?", false, new LoginFlowTask(this.activity, 2));
                    return kotlin.Unit.INSTANCE;
                }

                case 3: {
                    View it = (View) p;
                    int i = ProfileActivity.DEFAULT_MODE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    // Case 3 opens the SMS setting dialog and case 2 the password one. The
                    // ActionKind passed selects which setting is changed.
                    this.activity.showSettingDialog(ActionKind.CHANGE_SMS);
                    return kotlin.Unit.INSTANCE;
                }

                case 2: {
                    View it = (View) p;
                    int i = ProfileActivity.DEFAULT_MODE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    this.activity.showSettingDialog(ActionKind.CHANGE_PASS);
                    return kotlin.Unit.INSTANCE;
                }

                case 4: {
                    View it = (View) p;
                    int i = ProfileActivity.DEFAULT_MODE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    String string5 = this.activity.getString(R.string.self_bank);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                    // The title comes from a string resource; the remaining arguments are passed
                    // through to navigateTo.
                    ParentActivity.navigateTo(this.activity, this.activity, string5, ServiceType.SELF_BANK, null, null, 24);
                    return kotlin.Unit.INSTANCE;
                }

                default: {
                    View it = (View) p;
                    int i = ProfileActivity.DEFAULT_MODE;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                    String string6 = this.activity.getString(R.string.kyc_upload);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                    // Any caseIndex not matched above lands here and opens the KYC upload screen.
                    ParentActivity.navigateTo(this.activity, this.activity, string6, ServiceType.KYC, null, null, 24);
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, including JSON errors, reaches the caller unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
