package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/**
 * View binding of res/layout/activity_npp_send.xml: the bank gateway spinner, the customer mobile
 * field and the submit button. spinner and input name the same views as bankSpinner and
 * customerField.
 */
public final class ActivityNppSendBinding implements ViewBinding {
    public final LinearLayout root;
    public final CommonSpinnerView bankSpinner;
    public final CommonSpinnerView spinner;
    public final SmartInputField customerField;
    public final SmartInputField input;
    public final Button submitButton;

    private ActivityNppSendBinding(LinearLayout root) {
        this.root = root;
        this.bankSpinner = root.findViewById(R.id.spNppBank);
        this.spinner = bankSpinner;
        this.customerField = root.findViewById(R.id.etNppMobile);
        this.input = customerField;
        this.submitButton = root.findViewById(R.id.btnNppSubmit);
    }

    public static ActivityNppSendBinding inflate(LayoutInflater inflater) {
        return new ActivityNppSendBinding((LinearLayout) inflater.inflate(R.layout.activity_npp_send, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
