package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_receipt: the three action buttons, the receipt preview, the block shown
 * when the receipt is ready and the printer animation. button1..3 and printerAnimation name the
 * same views as btnDownload, btnPrint, btnShare and printerAnimationView.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
    public final View root;
    public final View btnDownload;
    public final View btnPrint;
    public final View btnShare;
    public final View receiptImage;
    public final View layoutReceiptReady;
    public final View printerAnimationView;
    public final View button1;
    public final View button2;
    public final View button3;
    public final View printerAnimation;

    public ActivityAboutUsBinding(View root, View btnDownload, View btnPrint, View btnShare, View receiptImage,
            View layoutReceiptReady, View printerAnimationView) {
        this.root = root;
        this.btnDownload = btnDownload;
        this.btnPrint = btnPrint;
        this.btnShare = btnShare;
        this.receiptImage = receiptImage;
        this.layoutReceiptReady = layoutReceiptReady;
        this.printerAnimationView = printerAnimationView;
        this.button1 = btnDownload;
        this.button2 = btnPrint;
        this.button3 = btnShare;
        this.printerAnimation = printerAnimationView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
