/*
 * Inflates the self bank form and keeps a reference to each of its controls, each found once by id
 * under the ScrollView root. The controls are buttons, an attachment image, spinners, text fields
 * and a default switch. Every field points into the same inflated tree that getRoot returns, so
 * each inflate call yields a binding over new views, unrelated to those of any earlier binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;

import com.norvoria.R;
import com.norvoria.customViews.CommonSpinnerView;
import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/activity_self_bank.xml. */
public final class ActivitySelfBankBinding implements ViewBinding {
    public final ScrollView root;
    public final Button listButton;
    public final Button scanChequeButton;
    public final Button scanPassbookButton;
    public final Button scanStatementButton;
    public final ImageView attachmentImage;
    public final CommonSpinnerView bankSpinner;
    public final SmartInputField branchNameField;
    public final SmartInputField accountNumberField;
    public final SmartInputField accountNameField;
    public final SmartInputField ifscField;
    public final CommonSpinnerView accountTypeSpinner;
    public final Switch defaultSwitch;
    public final Button addButton;
    public final LinearLayout editLayout;
    public final Button updateButton;
    public final Button resetButton;

    /**
     * The constructor is private, so instances come only from inflate, and root is always a
     * freshly inflated self bank layout. Each lookup searches the tree under root for the first
     * view with that id.
     */
    private ActivitySelfBankBinding(ScrollView root) {
        this.root = root;
        this.listButton = root.findViewById(R.id.btnSelfBankList);
        this.scanChequeButton = root.findViewById(R.id.btnScanCheque);
        this.scanPassbookButton = root.findViewById(R.id.btnScanPassbook);
        this.scanStatementButton = root.findViewById(R.id.btnScanStatement);
        this.attachmentImage = root.findViewById(R.id.ivAttachment);
        this.bankSpinner = root.findViewById(R.id.spBank);
        this.branchNameField = root.findViewById(R.id.etBranchName);
        this.accountNumberField = root.findViewById(R.id.etAccountNo);
        this.accountNameField = root.findViewById(R.id.etAccountName);
        this.ifscField = root.findViewById(R.id.etIfsc);
        this.accountTypeSpinner = root.findViewById(R.id.spAccountType);
        this.defaultSwitch = root.findViewById(R.id.swDefault);
        this.addButton = root.findViewById(R.id.btnAdd);
        this.editLayout = root.findViewById(R.id.llEdit);
        this.updateButton = root.findViewById(R.id.btnUpdate);
        // A missing id yields null rather than throwing, and because the fields are final that
        // field stays null for the binding's whole life.
        this.resetButton = root.findViewById(R.id.btnReset);
    }

    public static ActivitySelfBankBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes of the XML root are not turned into
        // LayoutParams until the view is added somewhere. The cast throws ClassCastException if
        // the top element is not a ScrollView.
        return new ActivitySelfBankBinding((ScrollView) inflater.inflate(R.layout.activity_self_bank, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
