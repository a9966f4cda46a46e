/*
 * Holds the views of the add-beneficiary form so screens reach them without lookups. The
 * constructor takes eleven views and copies some of them into extra fields, so one view may be
 * reached under up to four names. Writing through any of those names changes the same widget.
 * getRoot hands the ScrollView to whoever sets the content view.
 */
package m5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/**
 * View binding over res/layout/activity_dmrcmnadd.xml and activity_npp_add.xml (same ids): the
 * add-beneficiary form of both money-transfer flows. Some views are read under two names.
 */
public final class DmrCmnAddBinding implements ViewBinding {
    public final ScrollView root;
    public final Button btnSearch;
    public final Button btnSubmit;
    public final Button btnVerify;
    public final SmartInputField etAcNo;
    public final SmartInputField accountNoField;
    public final SmartInputField etIfsc;
    public final SmartInputField ifscField;
    public final SmartInputField ifscInput;
    /** The IFSC field, as the bank pickers fill it with the bank's master IFSC. */
    public final SmartInputField detailField;
    public final SmartInputField etMobNo;
    public final SmartInputField mobileField;
    public final SmartInputField etRecName;
    public final SmartInputField nameField;
    public final SmartInputField accountNameInput;
    public final SmartInputField remitterNameInput;
    public final ImageView ivRefresh;
    public final CommonSpinnerView spBank;
    public final CommonSpinnerView bankSpinner;
    public final TextView tvCharge;

    public DmrCmnAddBinding(ScrollView root, Button btnSearch, Button btnSubmit, Button btnVerify, SmartInputField etAcNo,
            SmartInputField etIfsc, SmartInputField etMobNo, SmartInputField etRecName, ImageView ivRefresh,
            CommonSpinnerView spBank, TextView tvCharge) {
        this.root = root;
        this.btnSearch = btnSearch;
        this.btnSubmit = btnSubmit;
        this.btnVerify = btnVerify;
        this.etAcNo = etAcNo;
        // accountNoField and etAcNo are one view, so text set through either shows in the other.
        this.accountNoField = etAcNo;
        this.etIfsc = etIfsc;
        this.ifscField = etIfsc;
        // etIfsc is kept under four fields in all, counting detailField below.
        this.ifscInput = etIfsc;
        this.detailField = etIfsc;
        this.etMobNo = etMobNo;
        this.mobileField = etMobNo;
        this.etRecName = etRecName;
        this.nameField = etRecName;
        // The recipient name field also answers to accountNameInput and remitterNameInput; this
        // binding has no separate remitter view.
        this.accountNameInput = etRecName;
        this.remitterNameInput = etRecName;
        this.ivRefresh = ivRefresh;
        this.spBank = spBank;
        // bankSpinner and spBank are one spinner, so a selection made through one is read back
        // through the other.
        this.bankSpinner = spBank;
        this.tvCharge = tvCharge;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
