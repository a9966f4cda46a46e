package app.navigation;

import com.norvoria.nppDMR.activities.NPPBeneListActivity;

import dialogs.DialogCallback;

/**
 * Small callbacks of the money-transfer and top-up screens, by kind. Kind 20 links the NPP split
 * payment sheet to NPPBeneListActivity: the sheet reads the activity and the transfer reference
 * (referenceId) to send each part's OTP, and when the sheet closes after every part was paid the
 * sender is fetched again so the limit and list are current. Kinds 5 and 9 are the confirmed
 * steps of the top-up transfer and of the DMR sender eKYC.
 */
public final class FragmentPlansBinding implements DialogCallback {
    public final int kind;
    public final Object activity;
    public final Object referenceId;

    public FragmentPlansBinding(int kind, Object activity, Object referenceId) {
        this.kind = kind;
        this.activity = activity;
        this.referenceId = referenceId;
    }

    /** Kind 20: the payment sheet was closed; completed is true when every part was paid. */
    public final void onSheetClosed(boolean completed) {
        if (completed) {
            ((NPPBeneListActivity) this.activity).fetchCustomer();
        }
    }

    @Override
    public void onConfirm(String value) {
        onProceed();
    }

    @Override
    public void onProceed() {
        throw new IllegalStateException("No confirmed step for kind " + this.kind);
    }
}
