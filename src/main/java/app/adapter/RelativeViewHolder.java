/*
 * Row holder for MultiViewAdapter2 using the PostpaidBinding root as item view; that root must be
 * a RelativeLayout or the constructor's cast throws.
 */
package app.adapter;

import android.widget.RelativeLayout;

import app.views.PostpaidBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class RelativeViewHolder extends ViewHolder {
   public final PostpaidBinding binding;
   public final MultiViewAdapter2 owner;

   public RelativeViewHolder(MultiViewAdapter2 owner, PostpaidBinding binding) {
      super((RelativeLayout)binding.root);
      this.owner = owner;
      this.binding = binding;
   }
}
