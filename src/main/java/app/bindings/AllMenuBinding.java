/*
 * Stores the views of one transaction report row, passed in already found, for a row adapter to
 * fill. Apart from operatorImage and statusMessageText, every field is typed as a plain View, so a
 * caller must cast it to TextView or Button to set text or act on it.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of adapter_cmn_rep_view (one transaction report row). */
public final class AllMenuBinding implements ViewBinding {
    public final View root;
    public final View complaintButton;
    public final View downloadButton;
    public final ImageView operatorImage;
    public final View detailsLayout;
    public final View amountText;
    public final View dateText;
    public final View discountText;
    public final View mobileText;
    public final View operatorIdText;
    public final View retailerCodeText;
    public final View retailerNameText;
    public final View serviceNameText;
    public final View statusText;
    public final TextView statusMessageText;
    public final View transactionNoText;

    /**
     * Each argument goes unchanged into the field of the same name; the root may be any View and
     * is what getRoot returns.
     */
    public AllMenuBinding(View root, View complaintButton, View downloadButton, ImageView operatorImage, View detailsLayout,
            View amountText, View dateText, View discountText, View mobileText, View operatorIdText,
            View retailerCodeText, View retailerNameText, View serviceNameText, View statusText,
            TextView statusMessageText, View transactionNoText) {
        this.root = root;
        this.complaintButton = complaintButton;
        this.downloadButton = downloadButton;
        this.operatorImage = operatorImage;
        this.detailsLayout = detailsLayout;
        this.amountText = amountText;
        this.dateText = dateText;
        this.discountText = discountText;
        this.mobileText = mobileText;
        this.operatorIdText = operatorIdText;
        this.retailerCodeText = retailerCodeText;
        this.retailerNameText = retailerNameText;
        this.serviceNameText = serviceNameText;
        this.statusText = statusText;
        this.statusMessageText = statusMessageText;
        this.transactionNoText = transactionNoText;
    }

    /**
     * Returns the row's root view as given.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
