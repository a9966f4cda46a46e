package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/**
 * View binding of activity_dmrcmnsend: the sender's mobile number, the bank gateway and the
 * submit, report and refund buttons. customerInput and gatewaySpinner name the same views as
 * mobileField and bankGateSpinner.
 */
public final class ActivityDmrcmnsendBinding implements ViewBinding {
    public final ScrollView root;
    public final Button btnRefund;
    public final Button btnReport;
    public final Button btnSubmit;
    public final SmartInputField mobileField;
    public final CommonSpinnerView bankGateSpinner;
    public final SmartInputField customerInput;
    public final CommonSpinnerView gatewaySpinner;
    public final CommonSpinnerView bankSpinner;
    // The gateway spinner and mobile field under the names androidx.lifecycle.i0's OTP submit reads.
    public final CommonSpinnerView selectField;
    public final SmartInputField inputField;

    public ActivityDmrcmnsendBinding(ScrollView root, Button btnRefund, Button btnReport, Button btnSubmit,
            SmartInputField mobileField, CommonSpinnerView bankGateSpinner) {
        this.root = root;
        this.btnRefund = btnRefund;
        this.btnReport = btnReport;
        this.btnSubmit = btnSubmit;
        this.mobileField = mobileField;
        this.bankGateSpinner = bankGateSpinner;
        this.customerInput = mobileField;
        this.gatewaySpinner = bankGateSpinner;
        this.bankSpinner = bankGateSpinner;
        this.selectField = bankGateSpinner;
        this.inputField = mobileField;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
