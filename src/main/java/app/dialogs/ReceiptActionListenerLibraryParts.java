/*
 * Library parts moved out of app.dialogs.ReceiptActionListener (kept out of the build).
 * onClick's print action (action 0) had androidx.print.PrintHelper inlined into it: the helper built
 * under the obfuscated name b5.e with its scale mode field j set directly (setScaleMode(SCALE_MODE_FIT)),
 * and the body of PrintHelper.printBitmap(String, Bitmap), which hands PrintHelper's private
 * PrintBitmapAdapter (r1.b_2) to the PrintManager. The adapter is private to PrintHelper and the
 * field is package-private, so these lines cannot compile against the real library; onClick now
 * calls PrintHelper's public constructor, setScaleMode and printBitmap, which do the same job.
 */
package app.dialogs;

final class ReceiptActionListenerLibraryParts {

    /** The helper set-up, in onClick between reading the context and the config check. */
    static void printHelperSetUp(android.content.Context context) {
            b5.e h = new b5.e(context, 7);
            h.j = 1;
    }

    /** PrintHelper.printBitmap's body, in onClick after the job name is built. */
    static void printBitmap(android.content.Context context, b5.e h, String jobName, android.graphics.Bitmap receiptBitmap) {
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
    }
}
