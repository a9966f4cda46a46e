package app.adapter;

import android.widget.LinearLayout;

import app.store.SessionStore;

import u1.h1_2;

/**
 * Holder for one operator row. The binding root must be a LinearLayout.
 */
public final class OperatorViewHolder extends h1_2 {
    public final SessionStore binding;

    public OperatorViewHolder(SessionStore binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
