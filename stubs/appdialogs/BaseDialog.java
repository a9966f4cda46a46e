// Stands in for the dialog class of the third-party alert builder (see alerts.AlertBuilder), which
// some screens reach through the builder's dialog field: a plain AppCompat AlertDialog.
package appdialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class BaseDialog extends AlertDialog {
    public BaseDialog(Context context) {
        super(context);
    }
}
