package app.adapter;

import android.widget.RelativeLayout;

import app.bindings.AllMenuBinding;

import lastCode.RecyclerViewHolder;

public final class ReportRowHolder extends RecyclerViewHolder {
    public final ReportAdapter adapter;
    public final AllMenuBinding binding;

    /**
     * The adapter is kept so binding can read its context and hand it to click handlers. The root
     * must be a RelativeLayout.
     */
    public ReportRowHolder(ReportAdapter reportAdapter, AllMenuBinding allMenuBinding) {
        this.adapter = reportAdapter;
        super((RelativeLayout) allMenuBinding.root);
        this.binding = allMenuBinding;
    }
}
