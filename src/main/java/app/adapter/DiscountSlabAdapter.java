package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.about.ActivityAboutUsBinding;
import app.model.DiscountSlab;

import app.transport.l1_2;

import com.norvoria.R;

import u1.b_2;
import u1.e0_2;
import u1.h1_2;

public final class DiscountSlabAdapter extends e0_2 {
   @Override
   public void d(h1_2 holder, int index) {
      // The row is read by index from this.d.f.
      Object o = this.d.f.get(index);

      ne.i.d(o, "getItem(...)");

      DiscountSlab slab = (DiscountSlab)o;

      ActivityAboutUsBinding itemBinding = ((SlabViewHolder)holder).binding;
      Context context = ((CardView)itemBinding.card).getContext();
      ((TextView)itemBinding.serviceName).setText(slab.serviceName);
      ((TextView)itemBinding.slabPattern).setText(slab.slabPattern);
      ((TextView)itemBinding.discountPercent).setText(slab.discountPercent + "%");

      String rupees = slab.discountRupees;

      TextView tvRupees = (TextView)itemBinding.discountRupees;

      StringBuilder rupeesText = new StringBuilder();

      // The rupee string goes before the amount.
      rupeesText.append(context.getString(R.string.app_rupees));
      rupeesText.append(rupees);
      tvRupees.setText(rupeesText.toString());

      // Both ends of the range carry the rupee prefix. With min "100" and max "500" this shows
      // prefix+"100 - "+prefix+"500".
      StringBuilder rangeText = new StringBuilder();

      rangeText.append(context.getString(R.string.app_rupees));
      rangeText.append(slab.minAmount);
      rangeText.append(" - ");
      rangeText.append(context.getString(R.string.app_rupees));
      rangeText.append(slab.maxAmount);
      ((TextView)itemBinding.minAmount).setText(rangeText.toString());
   }

   @Override
   public h1_2 e(ViewGroup parent) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_slab, parent, false);

      // Views are looked up in this order. id keeps the first one that came back null, and its
      // name goes into the exception.
      int id = R.id.tvDiscPer;

      TextView tvDiscPer = (TextView)l1_2.a(view, id);

      if (tvDiscPer != null) {
         id = R.id.tvDiscRs;

         TextView tvDiscRs = (TextView)l1_2.a(view, id);

         if (tvDiscRs != null) {
            id = R.id.tvMinAmt;

            TextView tvMinAmt = (TextView)l1_2.a(view, id);

            if (tvMinAmt != null) {
               id = R.id.tvServiceName;

               TextView tvServiceName = (TextView)l1_2.a(view, id);

               if (tvServiceName != null) {
                  id = R.id.tvSlabPattern;

                  TextView tvSlabPattern = (TextView)l1_2.a(view, id);

                  if (tvSlabPattern != null) {
                     // The root of item_discount_slab must be a CardView, or this cast throws.
                     return new SlabViewHolder(new ActivityAboutUsBinding((CardView)view, tvDiscPer, tvDiscRs, tvMinAmt, tvServiceName, tvSlabPattern, 10));
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);

      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

    public DiscountSlabAdapter(b_2 diffCallback) {
        // The given callback decides which items and contents count as the same.
        super(diffCallback);
    }
}
