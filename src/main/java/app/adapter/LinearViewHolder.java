/*
 * Row holder for ReportAdapter; the MemberItemBinding root, a LinearLayout, becomes the item view,
 * and the binding and owner are kept for binding.
 */
package app.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class LinearViewHolder extends ViewHolder {
   public final MemberItemBinding binding;
   public final ReportAdapter owner;

   public LinearViewHolder(ReportAdapter owner, MemberItemBinding binding) {
      super((LinearLayout)binding.root);
      this.owner = owner;
      this.binding = binding;
   }
}
