package rd;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that reports how it ended to its listener; its close button reports "not done, not
 * failed" with no message and dismisses it (ActionClickListener's default branch).
 */
public class ResultDialog extends Dialog {
    public Listener listener;

    public ResultDialog(Context context) {
        super(context);
    }

    public interface Listener {
        void onResult(boolean done, boolean failed, String message);
    }
}
