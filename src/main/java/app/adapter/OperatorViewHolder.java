/*
 * Holds one operator row's SessionStore binding and hands its root LinearLayout to RecyclerView as
 * the item view.
 */
package app.adapter;

import android.widget.LinearLayout;

import app.store.SessionStore;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class OperatorViewHolder extends ViewHolder {
    public final SessionStore binding;

    public OperatorViewHolder(SessionStore binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
