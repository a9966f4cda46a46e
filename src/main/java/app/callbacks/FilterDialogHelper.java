package app.callbacks;

import android.view.View;

import com.norvoria.activity.ParentActivity;
import com.norvoria.activity.PostpaidActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dialog action. Kind 2 (exit confirm of ParentActivity): leaves the app by finishing the screen's
 * task. Kind 3 (postpaid bill paid; second is the reply): empties the postpaid form for the next bill
 * and shows the balance the reply carries.
 */
public final class FilterDialogHelper implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public FilterDialogHelper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 2) {
            ((ParentActivity) this.second).finishAffinity();
        } else {
            // The postpaid screen's reset after a bill (DispatchTask case 3): form and operator
            // cleared, and the balance of the reply applied.
            new DispatchTask(3, this.first, this.second).invoke();
            PostpaidActivity activity = (PostpaidActivity) this.first;
            activity.getBinding().infoText.setText("");
            activity.getBinding().infoLayout.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
