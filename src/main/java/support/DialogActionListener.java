package support;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;

import com.norvoria.R;
import com.nornenix.NPAeps;

/**
 * A follow-up button of the AEPS result dialog: closes the dialog and sets the transaction type for
 * the next transaction. Action 0 is balance enquiry, 1 cash withdrawal, 2 mini statement; the
 * transaction-type spinner lists cash withdrawal, balance enquiry and mini statement in that order.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final NPAeps activity;
    public final int action;

    public DialogActionListener(Dialog dialog, NPAeps activity, int action) {
        this.dialog = dialog;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        int position;
        switch (action) {
            case 0:
                position = 1;
                break;
            case 1:
                position = 0;
                break;
            default:
                position = 2;
                break;
        }
        ((Spinner) activity.findCachedView(R.id.sp_trntype)).setSelection(position);
    }
}
