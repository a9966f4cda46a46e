/*
 * Handles keypad taps for a PinEntryDialog, where mode picks the action: 0 removes the last PIN
 * digit, and any other value dismisses the dialog. It edits the dialog's pinBuffer directly and
 * asks the dialog to redraw its dots.
 */
package app.dialogs;

import android.view.View;

public final class KeypadClickListener implements View.OnClickListener {
    public final int mode;
    public final PinEntryDialog calculator;

    public KeypadClickListener(PinEntryDialog calculator, int mode) {
        this.mode = mode;
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PinEntryDialog calculator = this.calculator;
        // Any mode other than 0 (the close button) dismisses the pad.
        switch (mode) {
            case 0:
            {
                // Mode 0 removes the last entered digit
                int defaultValue = PinEntryDialog.DEFAULT_VALUE;
                // The pulse plays on every tap, even when there is nothing left to delete.
                PinEntryDialog.pulseView(view);
                StringBuilder sb = calculator.pinBuffer;
                // An empty buffer leaves the dots and error text unchanged; otherwise "123"
                // becomes "12" and the dots are redrawn to match.
                if (sb.length() != 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    calculator.updateDots();
                    View errorView = calculator.errorText;
                    // 4 is View.INVISIBLE, so the error text is hidden but keeps its space in the
                    // layout.
                    errorView.setVisibility(4);
                }
                return;
            }
            default:
                calculator.dismiss();
                return;
        }
    }
}
