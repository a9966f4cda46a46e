package app.adapter;

import android.widget.LinearLayout;

import app.scanner.DocumentScanner;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class LinearViewHolder extends ViewHolder {
   public final DocumentScanner binding;
   public final ReportAdapter owner;

   public LinearViewHolder(ReportAdapter owner, DocumentScanner binding) {
      // The root of binding must be a LinearLayout, or this cast throws. owner keeps the
      // ReportAdapter reachable from the row.
      super((LinearLayout)binding.root);
      this.owner = owner;
      this.binding = binding;
   }
}
