/*
 * Inflates activity_login with no parent, looks up each view by id once, and holds the results in
 * final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvoria.R;
import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/activity_login.xml. */
public final class ActivityLoginBinding implements ViewBinding {
    public final LinearLayout root;
    public final SmartInputField userIdField;
    public final SmartInputField passwordField;
    public final Button btnLogin;
    public final TextView tvChangePassword;
    public final TextView tvEnquiry;

    private ActivityLoginBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, so a field can be null.
        this.userIdField = root.findViewById(R.id.userIdField);
        this.passwordField = root.findViewById(R.id.passwordField);
        this.btnLogin = root.findViewById(R.id.btnLogin);
        this.tvChangePassword = root.findViewById(R.id.tvChangePassword);
        this.tvEnquiry = root.findViewById(R.id.tvEnquiry);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned unattached for the
        // caller to set as content. The cast throws ClassCastException if the layout's root is not
        // a LinearLayout.
        return new ActivityLoginBinding((LinearLayout) inflater.inflate(R.layout.activity_login, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
