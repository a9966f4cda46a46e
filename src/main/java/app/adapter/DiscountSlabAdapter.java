/*
 * Displays DiscountSlab entries as cards through a ListAdapter, whose item list is compared with
 * the ItemCallback passed to the constructor. Binding fills the service name and slab pattern, the
 * percent with a "%" suffix, the rupee discount with a rupee prefix, and a minimum to maximum
 * range with the prefix on both ends. Creating a holder inflates the card layout and requires five
 * text views before building the binding.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.about.ActivityAboutUsBinding;
import app.models.DiscountSlab;

import androidx.viewbinding.ViewBindings;

import com.norvoria.R;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class DiscountSlabAdapter extends ListAdapter {
   @Override
   public void onBindViewHolder(ViewHolder holder, int index) {
      // Reads from the list most recently submitted to this ListAdapter.
      Object o = getItem(index);

      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, "getItem(...)");

      DiscountSlab slab = (DiscountSlab)o;

      ActivityAboutUsBinding itemBinding = ((SlabViewHolder)holder).binding;
      // The card's context is used only to load the rupee string.
      Context context = ((CardView)itemBinding.card).getContext();
      ((TextView)itemBinding.serviceName).setText(slab.serviceName);
      ((TextView)itemBinding.slabPattern).setText(slab.slabPattern);
      ((TextView)itemBinding.discountPercent).setText(slab.discountPercent + "%");

      // With discountRupees "50", the view shows the rupee string followed by "50".
      String rupees = slab.discountRupees;

      TextView tvRupees = (TextView)itemBinding.discountRupees;

      StringBuilder rupeesText = new StringBuilder();

      rupeesText.append(context.getString(R.string.app_rupees));
      rupeesText.append(rupees);
      tvRupees.setText(rupeesText.toString());

      // With minAmount "100" and maxAmount "500", this builds the rupee string, "100", " - ", the
      // rupee string, "500"; the whole range goes into the minAmount view.
      StringBuilder rangeText = new StringBuilder();

      rangeText.append(context.getString(R.string.app_rupees));
      rangeText.append(slab.minAmount);
      rangeText.append(" - ");
      rangeText.append(context.getString(R.string.app_rupees));
      rangeText.append(slab.maxAmount);
      ((TextView)itemBinding.minAmount).setText(rangeText.toString());
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_slab, parent, false);

      // Each lookup sets id first, so if any of the five views is missing the exception reports
      // the first absent one and no holder is created.
      int id = R.id.tvDiscPer;

      TextView tvDiscPer = (TextView)ViewBindings.findChildViewById(view, id);

      if (tvDiscPer != null) {
         id = R.id.tvDiscRs;

         TextView tvDiscRs = (TextView)ViewBindings.findChildViewById(view, id);

         if (tvDiscRs != null) {
            id = R.id.tvMinAmt;

            TextView tvMinAmt = (TextView)ViewBindings.findChildViewById(view, id);

            if (tvMinAmt != null) {
               id = R.id.tvServiceName;

               TextView tvServiceName = (TextView)ViewBindings.findChildViewById(view, id);

               if (tvServiceName != null) {
                  id = R.id.tvSlabPattern;

                  TextView tvSlabPattern = (TextView)ViewBindings.findChildViewById(view, id);

                  if (tvSlabPattern != null) {
                     return new SlabViewHolder(new ActivityAboutUsBinding((CardView)view, tvDiscPer, tvDiscRs, tvMinAmt, tvServiceName, tvSlabPattern, 10));
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);

      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

    /**
     * The callback decides which rows count as the same item and which need rebinding when a new
     * list is submitted.
     */
    public DiscountSlabAdapter(ItemCallback diffCallback) {
        super(diffCallback);
    }
}
