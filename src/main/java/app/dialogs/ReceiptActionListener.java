/*
 * Routes clicks on the receipt buttons by action code. Each branch first checks the dialog's
 * receiptBitmap and shows a "Receipt not ready yet" toast while it is null. Action 0 prints the
 * bitmap directly inside the click. Action 1 launches a ReceiptExportCoroutine on the dialog's
 * scope with flag 1, and every other value launches one with flag 0.
 */
package app.dialogs;

import android.graphics.Bitmap;

import app.receipt.ReceiptConfig;
import app.text.QueryStringBuilder;

import kotlin.jvm.internal.Intrinsics;

/** Click actions of the receipt buttons; action 0 prints the receipt. */
@SuppressWarnings("all")
public final class ReceiptActionListener implements android.view.View.OnClickListener {

    /**
     * Fixed at construction; 0, 1 or any other value selects one of the three branches in onClick.
     */
    public final int action;
    public final ReceiptDialogFragment receiptDialog;

    public ReceiptActionListener(ReceiptDialogFragment receiptDialog, int action) {
        this.action        = action;
        this.receiptDialog = receiptDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        if (action == 0) {
            // print
            ReceiptDialogFragment dlg = receiptDialog;
            // The bitmap is read at click time, so a tap before the dialog has set it only shows
            // the toast.
            Bitmap receiptBitmap = dlg.receiptBitmap;
            if (receiptBitmap == null) {
                dlg.showToast("Receipt not ready yet");
                return;
            }
            android.content.Context context = dlg.Q();
            // androidx.print.PrintHelper fitting the bitmap to the page (SCALE_MODE_FIT), in colour.
            androidx.print.PrintHelper printHelper = new androidx.print.PrintHelper(context);
            printHelper.setScaleMode(androidx.print.PrintHelper.SCALE_MODE_FIT);
            // If config was never set, an uninitialized-property exception ends the click before
            // printBitmap runs.
            ReceiptConfig cfg = dlg.config;
            if (cfg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("config");
                throw null;
            }
            // The job name is built by QueryStringBuilder.join from the "Receipt_" prefix and the
            // config's number.
            String jobName = QueryStringBuilder.join("Receipt_", cfg.number);
            // PrintHelper picks portrait or landscape from the bitmap's shape (square counts as portrait).
            printHelper.printBitmap(jobName, receiptBitmap);
        } else if (action == 1) {
            ReceiptDialogFragment dlg = receiptDialog;
            Bitmap receiptBitmap = dlg.receiptBitmap;
            if (receiptBitmap == null) {
                dlg.showToast("Receipt not ready yet");
            } else {
                // EmptyCoroutineContext adds nothing to the scope's own context, and DEFAULT
                // schedules the coroutine at once; it receives the bitmap just checked.
                kotlinx.coroutines.BuildersKt.launch(dlg.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReceiptExportCoroutine(dlg, receiptBitmap, null, 1));
            }
        } else {
            // Any action other than 0 and 1 ends up here and gets flag 0.
            ReceiptDialogFragment dlg = receiptDialog;
            Bitmap receiptBitmap = dlg.receiptBitmap;
            if (receiptBitmap == null) {
                dlg.showToast("Receipt not ready yet");
            } else {
                kotlinx.coroutines.BuildersKt.launch(dlg.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReceiptExportCoroutine(dlg, receiptBitmap, null, 0));
            }
        }
    }
}
