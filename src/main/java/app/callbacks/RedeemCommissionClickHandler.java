/*
 * Handles clicks in the commission redeem dialog, with behaviour decided by which constructor
 * built the handler. Type 0 asks the user to confirm redeeming the session's commission; type 1
 * first validates the typed amount and checks it against that commission. A confirmed choice runs
 * a RedeemConfirmAction carrying the same dialog, activity and holder, which performs the redeem.
 */
package app.callbacks;

import android.view.View;

import androidx.lifecycle.i0;

import app.core.types.UserSession;
import app.dialogs.AlertHelper;
import app.tasks.JsonUtils;
import app.widgets.AppDialog;

import com.norvoria.R;
import com.norvoria.activity.ParentActivity;
import com.norvoria.customViews.SmartInputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RedeemCommissionClickHandler implements Function1 {

    public final int type;
    public final ParentActivity activity;
    public final AppDialog dialog;
    public final i0 holder;

    /**
     * Argument order alone decides the type: (activity, dialog, holder) gives 0, while (holder,
     * activity, dialog) gives 1.
     */
    public RedeemCommissionClickHandler(ParentActivity parentActivity, AppDialog appDialog, i0 inputHolder) {
        this.type = 0;
        this.activity = parentActivity;
        this.dialog = appDialog;
        this.holder = inputHolder;
    }

    public RedeemCommissionClickHandler(i0 inputHolder, ParentActivity parentActivity, AppDialog appDialog) {
        this.type = 1;
        this.holder = inputHolder;
        this.activity = parentActivity;
        this.dialog = appDialog;
    }

    @Override
    public final Object invoke(Object res) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                View it = (View) res;
                int i = ParentActivity.zeroCode;
                Intrinsics.checkNotNullParameter(it, "it");
                String string = this.activity.getString(R.string.app_rupees);
                // The prompt shows the session commission, while the confirm action reads the
                // amount it redeems from the holder's input field.
                AlertHelper.showConfirm(this.activity, JsonUtils.concat("Redeem Commission : ", string, UserSession.INSTANCE.getCommission2()), true, new RedeemConfirmAction(this.dialog, this.activity, this.holder, 0));
                return unit;

            default:
                View it2 = (View) res;
                int i2 = ParentActivity.zeroCode;
                Intrinsics.checkNotNullParameter(it2, "it");
                SmartInputField etAmount = (SmartInputField) this.holder.target;
                // Nothing further happens when validation fails; otherwise the amount must not
                // exceed the commission.
                if (etAmount.validate(true)) {
                    try {
                        String text = etAmount.getText();
                        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                        // Both values are parsed as doubles, so a typed 150 against a commission
                        // of "100" gets the insufficient-amount error while 100 passes; unparsable
                        // text on either side throws NumberFormatException, which is caught below
                        // and shown as an alert.
                        double parseDouble = Double.parseDouble(text);
                        String commission2 = UserSession.INSTANCE.getCommission2();
                        if (parseDouble > Double.parseDouble(commission2)) {
                            etAmount.showError("You haven't sufficient commission amount to withdraw", true);
                            return unit;
                        }
                    } catch (Exception e) {
                        AlertHelper.showAlert(2, this.activity, "Exception!", String.valueOf(e.getMessage()));
                        return unit;
                    }

                    String string2 = this.activity.getString(R.string.app_rupees);
                    // The confirm prompt echoes the typed text, and the type 1 action redeems that
                    // same field's text.
                    AlertHelper.showConfirm(this.activity, JsonUtils.concat("Redeem Commission : ", string2, etAmount.getText()), true, new RedeemConfirmAction(this.dialog, this.activity, this.holder, 1));
                }
                return unit;
        }
    }


}
