package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;

/**
 * View binding of res/layout/activity_kyc.xml: the "for myself" check box and the member spinner
 * (mainContainer; optionalSpinner names the same view, hidden for own KYC), the document type, its
 * image and the choose and upload buttons.
 */
public final class ActivityKycBinding implements ViewBinding {
    public final LinearLayout root;
    public final CheckBox selfCheck;
    public final CommonSpinnerView mainContainer;
    public final CommonSpinnerView optionalSpinner;
    public final CommonSpinnerView docTypeSpinner;
    public final ImageView documentImage;
    public final Button chooseButton;
    public final Button uploadButton;

    private ActivityKycBinding(LinearLayout root) {
        this.root = root;
        this.selfCheck = root.findViewById(R.id.cbSelfKyc);
        this.mainContainer = root.findViewById(R.id.spMember);
        this.optionalSpinner = mainContainer;
        this.docTypeSpinner = root.findViewById(R.id.spDocType);
        this.documentImage = root.findViewById(R.id.ivKycDocument);
        this.chooseButton = root.findViewById(R.id.btnChooseDocument);
        this.uploadButton = root.findViewById(R.id.btnUploadKyc);
    }

    public static ActivityKycBinding inflate(LayoutInflater inflater) {
        return new ActivityKycBinding((LinearLayout) inflater.inflate(R.layout.activity_kyc, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
