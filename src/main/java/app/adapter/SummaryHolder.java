package app.adapter;

import android.widget.RelativeLayout;

import app.views.PostpaidBinding;

import lastCode.RecyclerViewHolder;

public final class SummaryHolder extends RecyclerViewHolder {
    public final PostpaidBinding binding;
    public final MultiViewAdapter2 adapter;

    /**
     * Keeps the owning adapter and binding. The binding root must be a RelativeLayout or
     * construction throws ClassCastException.
     */
    public SummaryHolder(MultiViewAdapter2 multiViewAdapter2, PostpaidBinding postpaidBinding) {
        this.adapter = multiViewAdapter2;
        super((RelativeLayout) postpaidBinding.root);
        this.binding = postpaidBinding;
    }
}
