/*
 * Holds the views of the one-beneficiary transfer form, found once by id when the layout is
 * inflated, and returns the inflated root to ViewBinding users.
 */
package forms;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norvoria.R;
import com.norvoria.customViews.SmartInputField;

/**
 * View binding over res/layout/dialog_npp_transfer.xml, the money-transfer form of one
 * beneficiary: copyable account field, amount and IMPS/NEFT choice.
 */
public final class BeneFormBinding implements ViewBinding {
    public final View root;
    public final SmartInputField inputField;
    public final SmartInputField amountField;
    public final View impsRadio;
    public final View neftRadio;

    public BeneFormBinding(View root, SmartInputField inputField, SmartInputField amountField, View impsRadio,
            View neftRadio) {
        this.root = root;
        this.inputField = inputField;
        this.amountField = amountField;
        this.impsRadio = impsRadio;
        this.neftRadio = neftRadio;
    }

    public static BeneFormBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent and not attached, so the caller places the root.
        // The cast requires the layout's root to be a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_npp_transfer, null, false);
        // The views are passed on as findViewById returns them, so an id missing from the layout
        // leaves that field null.
        return new BeneFormBinding(root, root.findViewById(R.id.etAccountNo), root.findViewById(R.id.etAmount),
                root.findViewById(R.id.rbImps), root.findViewById(R.id.rbNeft));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
