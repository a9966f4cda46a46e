package app.transport;

import androidx.fragment.app.FragmentActivity;

import app.core.types.UserSession;
import app.dialogs.PinEntryDialog;
import dialogs.DialogCallback;

/**
 * The SMS PIN step before a transaction: when the session asks for the PIN, the PIN pad opens and
 * the callback is confirmed with the PIN once it matches; otherwise the callback is confirmed at
 * once with the session's SMS PIN.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void request(FragmentActivity activity, DialogCallback callback) {
        requestPermission(activity, false, callback);
    }

    public static void requestPermission(FragmentActivity activity, DialogCallback callback) {
        requestPermission(activity, false, callback);
    }

    public static void requestPermission(FragmentActivity activity, boolean cancelable, DialogCallback callback) {
        UserSession session = UserSession.INSTANCE;
        boolean pinRequired = (Boolean) UserSession.isSmsPinReq$delegate.getValue(session, UserSession.properties[17]);
        if (!pinRequired) {
            callback.onConfirm(session.getSmsPass());
            return;
        }
        PinEntryDialog dialog = new PinEntryDialog();
        dialog.listener = callback::onConfirm;
        dialog.setCancelable(cancelable);
        dialog.show(activity.getSupportFragmentManager(), "PinEntryDialog");
    }
}
