/*
 * Holds the root and ten child views of one received top-up row. Each is kept as a plain View, so
 * callers cast it to the widget type they need, and getRoot gives the root to the code that shows
 * the row.
 */
package app.ui;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of adapter_topup_rec (one received top-up row). */
public final class BillDialogViews implements ViewBinding {
    public final View root;
    public final View orderAmountText;
    public final View orderDateText;
    public final View payModeText;
    public final View payerText;
    public final View remarksText;
    public final View statusText;
    public final View topupAmountText;
    public final View topupByText;
    public final View topupDateText;
    public final View walletNameText;

    /**
     * Arguments follow the order of the fields, root first; two of them passed in swapped places
     * still compile, since all share the type View.
     */
    public BillDialogViews(View root, View orderAmountText, View orderDateText, View payModeText, View payerText,
            View remarksText, View statusText, View topupAmountText, View topupByText, View topupDateText,
            View walletNameText) {
        this.root = root;
        this.orderAmountText = orderAmountText;
        this.orderDateText = orderDateText;
        this.payModeText = payModeText;
        this.payerText = payerText;
        this.remarksText = remarksText;
        this.statusText = statusText;
        this.topupAmountText = topupAmountText;
        this.topupByText = topupByText;
        this.topupDateText = topupDateText;
        this.walletNameText = walletNameText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
