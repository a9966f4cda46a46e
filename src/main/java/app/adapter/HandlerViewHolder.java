/*
 * Row holder for ReportAdapter2 keeping its MenuItemBinding, the owning adapter, a mutable
 * position, a ScheduledTask slot and a main-thread Handler.
 */
package app.adapter;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import app.layouts.MenuItemBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HandlerViewHolder extends ViewHolder {
   public final MenuItemBinding binding;
   public final Handler mainHandler;
   public final ReportAdapter2 owner;
   public int position;
   public ScheduledTask task;

   public HandlerViewHolder(ReportAdapter2 owner, MenuItemBinding binding) {
      super((LinearLayout)binding.root);
      this.owner = owner;
      this.binding = binding;
      // Bound to the main looper, so posted work runs on the UI thread whichever thread builds the
      // holder.
      Handler handler = new Handler(Looper.getMainLooper());
      this.mainHandler = handler;
   }
}
