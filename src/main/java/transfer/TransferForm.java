/*
 * Inflates the transfer dialog layout detached, with no parent and not attached, and keeps direct
 * references to its amount field and the two transfer-mode radio buttons. The layout root must be
 * a LinearLayout, or the cast in inflate throws ClassCastException.
 */
package transfer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

import com.norvoria.R;
import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/dialog_dmr_transfer.xml: the amount and the NEFT / IMPS choice of a transfer. */
public final class TransferForm implements ViewBinding {
    public final LinearLayout root;
    public final SmartInputField amountField;
    public final RadioButton neftRadio;
    public final RadioButton impsRadio;

    private TransferForm(LinearLayout root) {
        this.root = root;
        // An id missing from the layout leaves its field null, since findViewById returns null.
        this.amountField = root.findViewById(R.id.etAmount);
        this.neftRadio = root.findViewById(R.id.rbNeft);
        this.impsRadio = root.findViewById(R.id.rbImps);
    }

    public static TransferForm inflate(LayoutInflater inflater) {
        return new TransferForm((LinearLayout) inflater.inflate(R.layout.dialog_dmr_transfer, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
