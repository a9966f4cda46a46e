package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvoria.R;
import com.nornenix.NPAeps;

/**
 * Spinners of the AEPS screen. Kind 0, the KYC type: an OTP type switches the screen to OTP
 * entry, any other type to biometric capture. Kind 1, the transaction type: position 0 is cash
 * withdrawal (type "2", amount shown), 1 balance enquiry ("3") and 2 mini statement ("4"), both
 * without amount; the chosen label is repeated in the summary.
 */
public final class TypeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final NPAeps activity;
    public final int kind;

    public TypeSelectionListener(NPAeps activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        NPAeps activity = this.activity;
        String label = String.valueOf(parent.getItemAtPosition(position));
        if (this.kind == 0) {
            activity.otpEnabled = label.toUpperCase().contains("OTP");
            activity.setCaptureMode(activity.otpEnabled);
            return;
        }
        activity.transactionType = String.valueOf(position + 2);
        ((TextView) activity.findCachedView(R.id.txnaction)).setText(label);
        int amountVisibility = position == 0 ? View.VISIBLE : View.GONE;
        activity.getAmountEditText().setVisibility(amountVisibility);
        ((LinearLayout) activity.findCachedView(R.id.lltvamtref1)).setVisibility(amountVisibility);
        ((LinearLayout) activity.findCachedView(R.id.lltvamtref2)).setVisibility(amountVisibility);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
