package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;

/**
 * View binding of res/layout/activity_kyc.xml: the KYC status, the "for myself" check box and the
 * member spinner (mainContainer; optionalSpinner names the same view, hidden for own KYC).
 */
public final class ActivityKycBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView statusText;
    public final CheckBox selfCheck;
    public final CommonSpinnerView mainContainer;
    public final CommonSpinnerView optionalSpinner;

    private ActivityKycBinding(LinearLayout root) {
        this.root = root;
        this.statusText = root.findViewById(R.id.tvKycStatus);
        this.selfCheck = root.findViewById(R.id.cbSelfKyc);
        this.mainContainer = root.findViewById(R.id.spMember);
        this.optionalSpinner = mainContainer;
    }

    public static ActivityKycBinding inflate(LayoutInflater inflater) {
        return new ActivityKycBinding((LinearLayout) inflater.inflate(R.layout.activity_kyc, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
