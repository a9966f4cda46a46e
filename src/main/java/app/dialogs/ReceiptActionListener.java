package app.dialogs;

import android.graphics.Bitmap;

import app.receipt.ReceiptConfig;
import app.text.QueryStringBuilder;

import kotlin.jvm.internal.Intrinsics;

/** Click actions of the receipt buttons; action 0 prints the receipt. */
@SuppressWarnings("all")
public final class ReceiptActionListener implements android.view.View.OnClickListener {

    public final int action;
    public final ReceiptDialogFragment receiptDialog;

    public ReceiptActionListener(ReceiptDialogFragment receiptDialog, int action) {
        this.action        = action;
        this.receiptDialog = receiptDialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Every action needs receiptBitmap; while it is still null, each one only shows a toast.
        if (action == 0) {
            // print
            ReceiptDialogFragment dlg = receiptDialog;
            Bitmap receiptBitmap = dlg.receiptBitmap;
            if (receiptBitmap == null) {
                dlg.showToast("Receipt not ready yet");
                return;
            }
            android.content.Context context = dlg.Q();
            b5.e h = new b5.e(context, 7);
            h.j = 1;
            ReceiptConfig cfg = dlg.config;
            // config must be set before printing, or this throws Kotlin's uninitialized-property
            // exception for config.
            if (cfg == null) {
                Intrinsics.throwUninitializedPropertyAccessException("config");
                throw null;
            }
            String jobName = QueryStringBuilder.join("Receipt_", cfg.number);
            // "print" is the value of Context.PRINT_SERVICE.
            android.print.PrintManager printManager =
                    (android.print.PrintManager) context.getSystemService("print");
            android.print.PrintAttributes.Builder builder =
                    new android.print.PrintAttributes.Builder();
            // 2 is PrintAttributes.COLOR_MODE_COLOR.
            builder.setColorMode(2);
            // Square bitmaps count as portrait, so 400x400 prints portrait and 600x400 prints
            // landscape.
            if (receiptBitmap.getWidth() <= receiptBitmap.getHeight()) {
                builder.setMediaSize(android.print.PrintAttributes.MediaSize.UNKNOWN_PORTRAIT);
            } else {
                builder.setMediaSize(android.print.PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE);
            }
            printManager.print(jobName,
                    new r1.b_2(h, jobName, h.j, receiptBitmap),
                    builder.build());
        } else if (action == 1) {
            ReceiptDialogFragment dlg = receiptDialog;
            Bitmap receiptBitmap = dlg.receiptBitmap;
            if (receiptBitmap == null) {
                dlg.showToast("Receipt not ready yet");
            } else {
                kotlinx.coroutines.BuildersKt.launch(dlg.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReceiptExportCoroutine(dlg, receiptBitmap, null, 1));
            }
        } else {
            // Any action other than 0 or 1 lands here and passes 0 where action 1 passes 1.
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
