/*
 * Runs after the user confirms a commission redeem: it dismisses the dialog, then passes the text
 * of the input field in the holder's target to the activity's redeemDiscount.
 */
package app.callbacks;

import androidx.lifecycle.i0;

import app.widgets.AppDialog;

import com.norvoria.activity.ParentActivity;
import com.norvoria.customViews.SmartInputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RedeemConfirmAction implements Function0 {
    public final int type;
    public final ParentActivity activity;
    public final i0 holder;
    public final AppDialog dialog;

    public RedeemConfirmAction(AppDialog appDialog, ParentActivity parentActivity, i0 inputHolder, int type) {
        this.type = type;
        this.dialog = appDialog;
        this.activity = parentActivity;
        this.holder = inputHolder;
    }

    @Override
    public final Object invoke() {
        ParentActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        i0 holder = this.holder;
        AppDialog dialog = this.dialog;
        // Either type performs the same three steps.
        switch (this.type) {
            case 0:
                int i = ParentActivity.zeroCode;
                dialog.dismiss();
                // holder.target must be a SmartInputField or the cast throws ClassCastException;
                // its text is passed on as is, without parsing.
                String text = ((SmartInputField) holder.target).getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                // checkNotNullExpressionValue throws if getText returned null, so redeemDiscount
                // never receives null.
                activity.redeemDiscount(text);
                return unit;
            default:
                int i2 = ParentActivity.zeroCode;
                dialog.dismiss();
                String text2 = ((SmartInputField) holder.target).getText();
                Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                activity.redeemDiscount(text2);
                return unit;
        }
    }
}
