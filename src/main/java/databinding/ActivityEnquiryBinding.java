/*
 * Holds the enquiry form's views: seven text inputs, a member-type spinner and a submit button
 * under a ScrollView root. Each field is final and taken straight from a constructor argument,
 * with no aliases and no lookups of its own.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/activity_enquiry.xml, built by EnquiryActivity. */
public final class ActivityEnquiryBinding implements ViewBinding {
    public final ScrollView root;
    public final Button btnSubmit;
    public final SmartInputField etCity;
    public final SmartInputField etEmail;
    public final SmartInputField etFirmName;
    public final SmartInputField etFirstName;
    public final SmartInputField etLastName;
    public final SmartInputField etMobNo;
    public final SmartInputField etRefMob;
    public final CommonSpinnerView spMemType;

    /**
     * Eight of the arguments share the SmartInputField type, so swapping two of them compiles but
     * binds the wrong input.
     */
    public ActivityEnquiryBinding(ScrollView root, Button btnSubmit, SmartInputField etCity, SmartInputField etEmail,
            SmartInputField etFirmName, SmartInputField etFirstName, SmartInputField etLastName, SmartInputField etMobNo,
            SmartInputField etRefMob, CommonSpinnerView spMemType) {
        this.root = root;
        this.btnSubmit = btnSubmit;
        this.etCity = etCity;
        this.etEmail = etEmail;
        this.etFirmName = etFirmName;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etMobNo = etMobNo;
        this.etRefMob = etRefMob;
        this.spMemType = spMemType;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
