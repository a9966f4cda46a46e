package selection;

import android.view.View;
import android.widget.AdapterView;

import com.nornenix.NPAdharpay;
import com.nornenix.NPAepsFundsettlemnt;

import android.widget.Spinner;

import kotlin.jvm.internal.Ref;

/**
 * Selection listener of the NP module's spinners; kind picks the screen: 2 is the Aadhaar Pay
 * KYC type (NPAdharpay: an OTP type switches the screen to OTP entry), 3 is the agent 2FA
 * authentication type (NPAepsFAAuthentication), 4 is the settlement bank (NPAepsFundsettlemnt),
 * 5 is the eKYC type of the profile screen (the RD device spinner, held in a Ref, is shown for
 * fingerprint and hidden for face capture).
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
            case 2: {
                NPAdharpay adharpay = (NPAdharpay) this.activity;
                String type = String.valueOf(parent.getItemAtPosition(position));
                adharpay.lifecycleObserver.setValue(type.toUpperCase().contains("OTP"));
                break;
            }
            case 5: {
                Spinner deviceSpinner = (Spinner) ((Ref.ObjectRef) this.activity).element;
                String type = String.valueOf(parent.getItemAtPosition(position));
                deviceSpinner.setVisibility(type.toUpperCase().contains("FACE") ? View.GONE : View.VISIBLE);
                break;
            }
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
