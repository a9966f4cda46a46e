package app.callbacks;

import app.bindings.BillDialogViews;
import com.norvoria.activity.UtilityBillActivity;
import org.json.JSONObject;

/** Puts the sum of the ticked bill amounts into the amount field of the fetched-bill dialog. */
public final class AmountClickHandler {
    public final JSONObject billResponse;
    public final BillDialogViews views;
    public final UtilityBillActivity activity;
    public final int mode;

    public AmountClickHandler(JSONObject billResponse, BillDialogViews views, UtilityBillActivity activity, int mode) {
        this.billResponse = billResponse;
        this.views = views;
        this.activity = activity;
        this.mode = mode;
    }

    public final void updateTotal(double total) {
        views.amountField.setText(String.valueOf(total));
    }
}
