package app.clicks;

import android.view.View;

/**
 * Moves the UPI ATM sheet between its steps: kind 0 goes back from the change-mobile step to the
 * onboarding form, kind 1 leaves the QR for the amount input, to ask for a new QR.
 */
public final class NavigateClickListener implements View.OnClickListener {
    public final int kind;
    public final UPICollectBottomSheet sheet;

    public NavigateClickListener(int kind, UPICollectBottomSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.moveToStep(kind == 0 ? 1 : 3);
    }
}
