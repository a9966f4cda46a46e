/*
 * Holds the views of one top-up request row, so the holder reads them as fields instead of looking
 * them up on every bind. root is the view getRoot returns and the one TopupHolder passes to
 * RecyclerView.ViewHolder as the item view.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.SmartTextView;

/** View binding of res/layout/adapter_topup_list.xml (one top-up request row). */
public final class TopupListBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView firmNameText;
    public final TextView memberCodeText;
    public final SmartTextView orderAmountText;
    public final SmartTextView orderDateText;
    public final SmartTextView paymentModeText;
    public final SmartTextView topupAmountText;
    public final SmartTextView topupDateText;

    /**
     * Only stores the references it is given; it inflates nothing and checks no view for null.
     */
    public TopupListBinding(RelativeLayout root, TextView firmNameText, TextView memberCodeText, SmartTextView orderAmountText,
            SmartTextView orderDateText, SmartTextView paymentModeText, SmartTextView topupAmountText, SmartTextView topupDateText) {
        this.root = root;
        this.firmNameText = firmNameText;
        this.memberCodeText = memberCodeText;
        this.orderAmountText = orderAmountText;
        this.orderDateText = orderDateText;
        this.paymentModeText = paymentModeText;
        this.topupAmountText = topupAmountText;
        this.topupDateText = topupDateText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
