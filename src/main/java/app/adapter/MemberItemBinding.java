/*
 * Holds the views of one ledger row: date, particulars, debit, credit and balance texts inside a
 * row layout, all under an outer root.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of one ledger row (res/layout/adapter_ledger.xml). */
public final class MemberItemBinding implements ViewBinding {
    /**
     * getRoot returns this outer layout, not rowLayout, so this is the view to attach for the row.
     */
    public final LinearLayout root;
    public final LinearLayout rowLayout;
    public final TextView balanceText;
    public final TextView creditText;
    public final TextView dateText;
    public final TextView debitText;
    public final TextView particularsText;

    public MemberItemBinding(LinearLayout root, LinearLayout rowLayout, TextView balanceText, TextView creditText, TextView dateText,
            TextView debitText, TextView particularsText) {
        this.root = root;
        this.rowLayout = rowLayout;
        this.balanceText = balanceText;
        this.creditText = creditText;
        this.dateText = dateText;
        this.debitText = debitText;
        this.particularsText = particularsText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
