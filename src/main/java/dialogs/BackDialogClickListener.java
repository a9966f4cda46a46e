package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import com.nornenix.NPHomePage;

/** "Yes" of the NP home page's exit prompt: kind 2 closes the server session, any other kind leaves the screen. */
public final class BackDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Activity target;

    public BackDialogClickListener(int kind, Activity target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            ((NPHomePage) target).closeSession();
        } else {
            target.finish();
        }
    }
}
