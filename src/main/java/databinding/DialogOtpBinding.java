/*
 * Holds the OTP dialog's views. Only root is set by the constructor, and the other fields are not
 * final, so they stay null until whoever builds the binding assigns them.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/dialog_otp.xml. */
public final class DialogOtpBinding implements ViewBinding {
    public final LinearLayout root;
    public Button btnPaste;
    public Button btnVerify;
    public SmartInputField etOTP;
    public ImageView ivClose;
    public TextView tvResend;

    public DialogOtpBinding(LinearLayout root) {
        this.root = root;
    }

    /** The code field, as the OTP sheet's click handler reads it. */
    public SmartInputField getL() {
        // This returns null if etOTP has not been assigned yet.
        return etOTP;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
