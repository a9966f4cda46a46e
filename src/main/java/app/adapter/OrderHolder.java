/*
 * Pairs a VoucherBinding, whose root must be a LinearLayout, with a MultiViewAdapter2 reference,
 * so code that fills the row can reach its adapter.
 */
package app.adapter;

import android.widget.LinearLayout;

import app.bindings.VoucherBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class OrderHolder extends RecyclerView.ViewHolder {
    public final VoucherBinding binding;
    public final MultiViewAdapter2 adapter;

    public OrderHolder(MultiViewAdapter2 multiViewAdapter2, VoucherBinding voucherBinding) {
        super((LinearLayout) voucherBinding.root);
        this.adapter = multiViewAdapter2;
        this.binding = voucherBinding;
    }
}
