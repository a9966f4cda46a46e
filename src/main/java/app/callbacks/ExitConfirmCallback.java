/*
 * Handles the system back press and starts enabled, since super(true) is called. When exit
 * confirmation is on, it shows a confirm dialog and does not finish anything itself. When it is
 * off, it finishes the current activity at once.
 */
package app.callbacks;

import app.dialogs.AlertHelper;
import androidx.activity.OnBackPressedCallback;

import com.norvoria.activity.ParentActivity;

public final class ExitConfirmCallback extends OnBackPressedCallback {
    public final ParentActivity activity;
    public final ParentActivity nextActivity;
    public final boolean shouldConfirmExit;

    public ExitConfirmCallback(boolean z, ParentActivity parentActivity, ParentActivity parentActivity2) {
        super(true);
        this.shouldConfirmExit = z;
        this.activity = parentActivity;
        this.nextActivity = parentActivity2;
    }

    @Override
    public final void handleOnBackPressed() {
        if (this.shouldConfirmExit) {
            // The dialog's action is a FilterDialogHelper of kind 2 that holds both the next
            // activity and this one.
            AlertHelper.showConfirmDialog(this.activity, "\ud83d\ude14 Wait! Before you go...\n\nWe're sad to see you leave.\nWould you like to stay and continue using the app?", true, new FilterDialogHelper(2, this.nextActivity, this.activity));
        } else {
            this.activity.finish();
        }
    }
}
