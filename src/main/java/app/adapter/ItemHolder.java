/*
 * Pairs a row binding whose root must be a LinearLayout with a DiscountMatrixAdapter reference, so
 * code that fills the row can reach the adapter through the holder.
 */
package app.adapter;

import android.widget.LinearLayout;

import app.store.SessionStore;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final SessionStore binding;
    public final DiscountMatrixAdapter adapter;

    public ItemHolder(DiscountMatrixAdapter discountMatrixAdapter, SessionStore sessionStore) {
        super((LinearLayout) sessionStore.root);
        this.adapter = discountMatrixAdapter;
        this.binding = sessionStore;
    }
}
