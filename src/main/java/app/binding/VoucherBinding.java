/*
 * Keeps the views of the split-payment sheet: a progress bar with its text, the list of payment
 * parts with their count and total amount, and a completed view with close and report buttons,
 * plus a close icon. The fragment finds the views and passes them in. This class only stores them
 * and neither shows nor hides any of them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding over res/layout/fragment_payment_bottomsheet.xml (the split-payment sheet of
 * PaymentSheetFragment), built by the fragment.
 */
public final class VoucherBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnClose;
    public final Button btnReport;
    public final TextView completionMessageTextView;
    public final ImageView ivClose;
    public final LinearLayout llCompletedView;
    public final TextView partsCountTextView;
    public final RecyclerView paymentPartsRecyclerView;
    public final ProgressBar progressBar;
    public final TextView progressTextView;
    public final TextView totalAmountTextView;

    /**
     * Each argument goes unchanged into the field of the same name, so the fields are exactly the
     * views the caller found.
     */
    public VoucherBinding(LinearLayout root, Button btnClose, Button btnReport, TextView completionMessageTextView,
            ImageView ivClose, LinearLayout llCompletedView, TextView partsCountTextView,
            RecyclerView paymentPartsRecyclerView, ProgressBar progressBar, TextView progressTextView,
            TextView totalAmountTextView) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnReport = btnReport;
        this.completionMessageTextView = completionMessageTextView;
        this.ivClose = ivClose;
        this.llCompletedView = llCompletedView;
        this.partsCountTextView = partsCountTextView;
        this.paymentPartsRecyclerView = paymentPartsRecyclerView;
        this.progressBar = progressBar;
        this.progressTextView = progressTextView;
        this.totalAmountTextView = totalAmountTextView;
    }

    /**
     * Returns the LinearLayout that wraps the whole sheet.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
