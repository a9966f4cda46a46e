package app.callbacks;

import app.callbacks2.ResponseCallback;
import app.models.TopupItem;
import app.widgets.AppDialog;
import com.norvoria.activity.TopReqListActivity;
import com.norvoria.customViews.SmartInputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs after the user confirms. Mode 0 submits status "1" (approve). Any other mode submits status
 * "9" (reject). Both pass the order ID, amount, remarks and member code.
 */
public final class TopupConfirmAction implements Function0 {
    public final int mode;
    public final AppDialog dialog;
    public final TopReqListActivity activity;
    public final TopupItem model;
    public final ResponseCallback binding;

    public TopupConfirmAction(int i, TopReqListActivity topReqListActivity, ResponseCallback responseCallback, TopupItem topupItem, AppDialog appDialog) {
        this.mode = i;
        this.dialog = appDialog;
        this.activity = topReqListActivity;
        this.model = topupItem;
        this.binding = responseCallback;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        ResponseCallback responseCallback = this.binding;
        TopupItem topupItem = this.model;
        AppDialog appDialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = TopReqListActivity.INITIAL_VALUE;
                // The top-up dialog is closed before submitting. The remarks field can still be
                // read from the dismissed dialog's view.
                appDialog.dismiss();
                String str = topupItem.orderId;
                String str2 = topupItem.topupAmount;
                String text = ((SmartInputField) responseCallback.target).getText();
                // getText must not be null. A null remarks value throws here, before
                // submitTopupRequest is called.
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                this.activity.submitTopupRequest(str, str2, text, "1", topupItem.memberCode);
                return unit;
            default:
                int i3 = TopReqListActivity.INITIAL_VALUE;
                appDialog.dismiss();
                String str3 = topupItem.orderId;
                String str4 = topupItem.topupAmount;
                String text2 = ((SmartInputField) responseCallback.target).getText();
                Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                this.activity.submitTopupRequest(str3, str4, text2, "9", topupItem.memberCode);
                return unit;
        }
    }
}
