package tasks;

import com.norvoria.commonDMR.activities.DMRCMNBeneListActivity;

import dialogs.DialogCallback;
import transfer.TransferForm;

/**
 * Runs once the SMS PIN step of a transfer is passed: asks the transfer charge for the amount and
 * mode the transfer form stored on the activity.
 */
public final class TransferRunnable implements DialogCallback {
    public final DMRCMNBeneListActivity activity;
    public final TransferForm form;

    public TransferRunnable(DMRCMNBeneListActivity activity, TransferForm form) {
        this.activity = activity;
        this.form = form;
    }

    @Override
    public final void onConfirm(String value) {
        this.activity.checkTransactionCharge(this.activity.amount, this.activity.transactionType);
    }

    @Override
    public final void onProceed() {
        onConfirm("");
    }
}
