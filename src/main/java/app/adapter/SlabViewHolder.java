package app.adapter;

import androidx.cardview.widget.CardView;

import app.about.ActivityAboutUsBinding;

import u1.h1_2;

/**
 * The card in the binding is the root view given to the base holder.
 */
public final class SlabViewHolder extends h1_2 {
   public final ActivityAboutUsBinding binding;

   public SlabViewHolder(ActivityAboutUsBinding binding) {
      super((CardView)binding.card);
      this.binding = binding;
   }
}
