package app.adapter;

import android.widget.LinearLayout;

import app.bindings.VoucherBinding;

import lastCode.RecyclerViewHolder;

public final class OrderHolder extends RecyclerViewHolder {
    public final VoucherBinding binding;
    public final MultiViewAdapter2 adapter;

    /**
     * Keeps the owning adapter and binding. The binding root must be a LinearLayout or
     * construction throws ClassCastException.
     */
    public OrderHolder(MultiViewAdapter2 multiViewAdapter2, VoucherBinding voucherBinding) {
        this.adapter = multiViewAdapter2;
        super((LinearLayout) voucherBinding.root);
        this.binding = voucherBinding;
    }
}
