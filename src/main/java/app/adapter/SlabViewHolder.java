/*
 * Holder for one slab card: the binding's card is the item view, and the binding gives the adapter
 * direct access to its text views.
 */
package app.adapter;

import androidx.cardview.widget.CardView;

import app.about.ActivityAboutUsBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SlabViewHolder extends ViewHolder {
   public final ActivityAboutUsBinding binding;

   public SlabViewHolder(ActivityAboutUsBinding binding) {
      super((CardView)binding.card);
      this.binding = binding;
   }
}
