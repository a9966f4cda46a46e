/*
 * Routes a compound button's checked change to one of two screens, chosen by the kind fixed at
 * construction. Kind 0 hides a KYC screen's optional spinner while the button is checked and shows
 * it again when unchecked. Kind 1 ignores the new state and re-applies the top-up screen's current
 * mode-spinner position.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.norvoria.activity.KYCActivity;
import com.norvoria.activity.TopupReqActivity;
import com.norvoria.customViews.CommonSpinnerView;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public CheckedChangeDispatcher(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        KeyEvent.Callback callback = this.target;
        // Any kind other than 0 or 1 falls through and does nothing.
        switch (i) {
            case 0:
                KYCActivity it_ = (KYCActivity) callback;
                CompoundButton v = compoundButton;
                int i2 = KYCActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(v, "v");
                // setVisibility(8) is View.GONE and 0 is View.VISIBLE, so a checked button removes
                // the spinner from the layout instead of only hiding it.
                if (z) {
                    ((CommonSpinnerView) it_.getBinding().optionalSpinner).setVisibility(8);
                    return;
                } else {
                    ((CommonSpinnerView) it_.getBinding().optionalSpinner).setVisibility(0);
                    return;
                }
            case 1:
                TopupReqActivity this$0 = (TopupReqActivity) callback;
                int i3 = TopupReqActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(compoundButton, "<unused var>");
                this$0.applySelection(((CommonSpinnerView) this$0.getBinding().modeSpinner).getSelectedPosition());
                return;
        }
    }
}
