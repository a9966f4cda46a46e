package app.adapter;

import android.widget.LinearLayout;

import app.store.SessionStore;

import lastCode.RecyclerViewHolder;

public final class ItemHolder extends RecyclerViewHolder {
    public final SessionStore binding;
    public final DiscountMatrixAdapter adapter;

    /**
     * Keeps the owning adapter and binding. The binding root must be a LinearLayout or
     * construction throws ClassCastException.
     */
    public ItemHolder(DiscountMatrixAdapter discountMatrixAdapter, SessionStore sessionStore) {
        this.adapter = discountMatrixAdapter;
        super((LinearLayout) sessionStore.root);
        this.binding = sessionStore;
    }
}
