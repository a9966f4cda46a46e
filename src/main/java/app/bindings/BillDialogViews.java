/*
 * Gathers the fetched-bill dialog's views in public, non-final fields with no constructor, so each
 * field stays null until the inflating code assigns it.
 */
package app.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.SmartInputField;

/** Views of dialog_billevenue (the fetched utility bill), filled in by whoever inflates it. */
public final class BillDialogViews implements ViewBinding {
    public CoordinatorLayout layout;
    public Button payButton;
    public SmartInputField amountField;
    public SmartInputField totalAmountField;
    public TextView amountAfterCcfText;
    public TextView billDateText;
    public TextView billNumberText;
    public TextView billPeriodText;
    public TextView billerNameText;
    public TextView customerNameText;
    public TextView dueDateText;

    /**
     * Returns null until layout has been set.
     */
    @Override
    public View getRoot() {
        return layout;
    }
}
