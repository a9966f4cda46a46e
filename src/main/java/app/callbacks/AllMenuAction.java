/*
 * Routes the all-menu screen's callbacks through one Function1 whose int kind, fixed at
 * construction, picks what invoke does. Kinds 0 to 3 take the clicked View and expand or collapse
 * one of four sections. Kind 4 takes an ApiResponse and drives the progress dialog and error
 * alert. The remaining kinds take a MenuItem2 and open its service. Every branch returns Unit, and
 * any exception, checked ones included, leaves invoke unchanged through sneakyThrow.
 */
package app.callbacks;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.types.MenuHelper;
import app.dialogs.AlertHelper;
import app.models.ApiResponse;
import app.models.MenuItem2;
import app.transport.ProgressDialogHelper;

import com.norvoria.activity.AllMenuActivity;
import com.norvoria.activity.ParentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Both fields are final and set only by the constructor, so a given instance always runs the same
 * branch.
 */
public final class AllMenuAction implements Function1 {
	public final int kind;
    public final AllMenuActivity activity;

    public AllMenuAction(AllMenuActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        try {
        AllMenuActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;

        // Each case casts p0 to the type its kind expects, so passing the wrong argument type for
        // a kind fails with ClassCastException before any work is done.
        switch (kind){
            case 0:
                View toggle = (View) p0;
                Intrinsics.checkNotNullParameter(toggle, "it");
                // The recycler and its arrow icon are passed as a pair so MenuHelper can change
                // both together; kinds 1 to 3 repeat this with the favourites, recent and
                // all-services pairs.
                MenuHelper.toggleExpand((RecyclerView) activity.getBinding().mainMenuRecycler,
                        (ImageView) activity.getBinding().mainMenuToggle);

                return unit;
            case 1:
                View toggle2 = (View) p0;
                Intrinsics.checkNotNullParameter(toggle2, "it");
                MenuHelper.toggleExpand((RecyclerView) activity.getBinding().favouritesRecycler, (ImageView) activity.getBinding().favouritesToggle);

                return unit;
            case 2:
                View toggle3 = (View) p0;
                Intrinsics.checkNotNullParameter(toggle3, "it");
                MenuHelper.toggleExpand((RecyclerView) activity.getBinding().recentRecycler, (ImageView) activity.getBinding().recentToggle);

                return unit;
            case 3:
                View toggle4 = (View) p0;
                Intrinsics.checkNotNullParameter(toggle4, "it");
                MenuHelper.toggleExpand((RecyclerView) activity.getBinding().allServicesRecycler, activity.getBinding().allServicesToggle);

                return unit;
            case 4:
                ApiResponse it = (ApiResponse) p0;
                // While loading, the shared progress dialog is shown; once not loading, it is
                // dismissed only if one exists and is showing, so a finished response with no
                // dialog open changes nothing here.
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

                // The error check does not depend on the json check below, so one response can
                // both raise an alert and carry json.
                String it2 = it.errorMessage;
                if (it2 != null) {
                    Log.e("TAG", "Error: ".concat(it2));
                    AlertHelper.showAlert(2, activity, "Error!", it2);

                }

                JSONObject root = it.json;
                if (root != null) {
                    // getJSONObject and getString throw JSONException when MRRESP or STCODE is
                    // absent; the catch at the end rethrows it unchanged.
                    JSONObject obj = root.getJSONObject("MRRESP");
                    String code = obj.getString("STCODE");
                    if (code.equals("0")) {
                    } else if (code.equals("1")) {
                    }
                }

                return unit;
            case 5:
                MenuItem2 it3 = (MenuItem2) p0;
                Intrinsics.checkNotNullParameter(it3, "it");
                // Kinds 5, 6 and any kind above 7 all open the item by its label and serviceType
                // with identical arguments.
                ParentActivity.navigateTo(this.activity, this.activity, it3.label, it3.serviceType, null, null, 24);
                return unit;
            case 6:
                MenuItem2 it4 = (MenuItem2) p0;
                Intrinsics.checkNotNullParameter(it4, "it");
                ParentActivity.navigateTo(this.activity, this.activity, it4.label, it4.serviceType, null, null, 24);
                return unit;
            case 7:
                MenuItem2 it5 = (MenuItem2) p0;
                Intrinsics.checkNotNullParameter(it5, "it");
                // Dispatch uses the enum ordinal, so reordering the service type constants changes
                // which items take the special paths below.
                switch(it5.serviceType.ordinal()) {
                    case 56:
                    case 57:
                    case 58:
                        // navigationType is stored first so it is already set on the activity when
                        // the location request starts with LoginFlowTask kind 3.
                        activity.navigationType = it5.serviceType;
                        activity.getCurrentLocation(new LoginFlowTask(activity, 3));
                        break;
                    case 59:
                        // The UPI sheet reference is cleared before the UPI KYC status request.
                        activity.biometricSheet = null;
                        activity.requestUpiKycStatus();
                        break;
                    default:
                        ParentActivity.navigateTo(activity, activity, it5.label, it5.serviceType, null, null, 24);
                        return unit;

                }

                return unit;
            default:
                MenuItem2 it6 = (MenuItem2) p0;
                Intrinsics.checkNotNullParameter(it6, "it");
                ParentActivity.navigateTo(this.activity, this.activity, it6.label, it6.serviceType, null, null, 24);
                return unit;
        }
        } catch (Throwable throwable) {
            // The original exception, checked or not, propagates out of invoke as is rather than
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat any Throwable as T, so no throws clause is
        // needed; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
