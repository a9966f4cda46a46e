package app.views;

import android.view.View;

import com.norvoria.customViews.SmartInputField;

/** End of the operator label's fade-out on a mobile number field (kind 1): the label is hidden. */
public final class InputFieldRunnable implements Runnable {
    public final SmartInputField field;
    public final int kind;

    public InputFieldRunnable(SmartInputField field, int kind) {
        this.field = field;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.field.operatorLabel.setVisibility(View.GONE);
    }
}
