package selection;

import android.view.View;
import android.widget.AdapterView;

import com.nornenix.NPAepsFundsettlemnt;

/**
 * Selection listener of the NP module's spinners; kind picks the screen: 3 is the agent 2FA
 * authentication type (NPAepsFAAuthentication), 4 is the settlement bank (NPAepsFundsettlemnt).
 */
public final class KycSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object activity;

    public KycSelectionListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 4:
                // The chosen position is what the settlement request sends as BKID; position 0 is
                // the "select" entry and counts as no bank.
                NPAepsFundsettlemnt settlement = (NPAepsFundsettlemnt) this.activity;
                settlement.selectedPosition = position;
                settlement.selectedBank = String.valueOf(parent.getItemAtPosition(position));
                break;
            default:
                // The authentication type is read from the spinner when the request is built.
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
