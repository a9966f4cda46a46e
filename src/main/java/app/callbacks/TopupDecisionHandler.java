package app.callbacks;

import android.view.View;

import app.callbacks2.ResponseCallback;
import app.dialogs.AlertHelper;
import app.models.TopupItem;
import app.text.QueryStringBuilder;
import util.RegexFinder;
import app.widgets.AppDialog;
import com.norvoria.R;
import com.norvoria.activity.TopReqListActivity;
import com.norvoria.customViews.SmartInputField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the dialog buttons. Mode 0 is reject and any other mode is approve. It shows a
 * confirmation summary and submits only if the user confirms.
 */
public final class TopupDecisionHandler implements Function1 {
    public final int mode;
    public final TopupItem model;
    public final TopReqListActivity activity;
    public final ResponseCallback binding;
    public final AppDialog dialog;

    public TopupDecisionHandler(int i, TopReqListActivity topReqListActivity, ResponseCallback responseCallback, TopupItem topupItem, AppDialog appDialog) {
        this.mode = i;
        this.model = topupItem;
        this.activity = topReqListActivity;
        this.binding = responseCallback;
        this.dialog = appDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        View view = (View) obj;
        TopupItem topupItem = this.model;
        switch (i) {
            case 0:
                int i2 = TopReqListActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(view, "it");
                String str = topupItem.orderId;
                TopReqListActivity topReqListActivity = this.activity;
                String string = topReqListActivity.getString(R.string.app_rupees);
                String str2 = topupItem.topupAmount;
                String string2 = topReqListActivity.getString(R.string.cancelled_emoji);
                ResponseCallback responseCallback = this.binding;
                // Remarks are read at click time, so edits made after the dialog opened are
                // included.
                String text = ((SmartInputField) responseCallback.target).getText();
                // Reject maps to TopupConfirmAction mode 1. The modes are inverted between these
                // two classes.
                AlertHelper.showConfirm(topReqListActivity, RegexFinder.concat(QueryStringBuilder.join("Order ID : ", str, "\nTopup Amount : ", string, str2), "\nAction : REJECT ", string2, "\nRemarks : ", text), true, new TopupConfirmAction(1, topReqListActivity, responseCallback, topupItem, this.dialog));
                return unit;
            default:
                int i3 = TopReqListActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(view, "it");
                String str3 = topupItem.orderId;
                TopReqListActivity topReqListActivity2 = this.activity;
                String string3 = topReqListActivity2.getString(R.string.app_rupees);
                String str4 = topupItem.topupAmount;
                String string4 = topReqListActivity2.getString(R.string.checked_emoji);
                ResponseCallback responseCallback2 = this.binding;
                String text2 = ((SmartInputField) responseCallback2.target).getText();
                // Approve maps to TopupConfirmAction mode 0.
                AlertHelper.showConfirm(topReqListActivity2, RegexFinder.concat(QueryStringBuilder.join("Order ID : ", str3, "\nTopup Amount : ", string3, str4), "\nAction : APPROVE ", string4, "\nRemarks : ", text2), true, new TopupConfirmAction(0, topReqListActivity2, responseCallback2, topupItem, this.dialog));
                return unit;
        }
    }
}
