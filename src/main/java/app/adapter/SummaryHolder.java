/*
 * Pairs a PostpaidBinding, whose root must be a RelativeLayout, with a MultiViewAdapter2
 * reference, so code that fills the row can reach its adapter.
 */
package app.adapter;

import android.widget.RelativeLayout;

import app.views.PostpaidBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class SummaryHolder extends RecyclerView.ViewHolder {
    public final PostpaidBinding binding;
    public final MultiViewAdapter2 adapter;

    public SummaryHolder(MultiViewAdapter2 multiViewAdapter2, PostpaidBinding postpaidBinding) {
        super((RelativeLayout) postpaidBinding.root);
        this.adapter = multiViewAdapter2;
        this.binding = postpaidBinding;
    }
}
