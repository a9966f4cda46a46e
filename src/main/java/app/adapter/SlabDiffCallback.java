/*
 * Single shared, stateless diff rule for DiscountSlab lists: entries are the same item when
 * serviceName, slabPattern and minAmount all match, compared null-safely, and have the same
 * contents when DiscountSlab.equals holds.
 */
package app.adapter;

import app.models.DiscountSlab;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

public final class SlabDiffCallback extends ItemCallback {
   public static final SlabDiffCallback INSTANCE = new SlabDiffCallback();

   @Override
   public boolean areItemsTheSame(Object oldItem, Object newItem) {
      boolean result;
      // result is true only when all three fields match; any mismatch skips the break and ends as
      // false, so slabs differing only in minAmount, "100" versus "200", are treated as separate
      // items.
      compare: {
         DiscountSlab disSlab1 = (DiscountSlab)oldItem;
         DiscountSlab disSlab2 = (DiscountSlab)newItem;
         if (kotlin.jvm.internal.Intrinsics.areEqual(disSlab1.serviceName, disSlab2.serviceName)
               && kotlin.jvm.internal.Intrinsics.areEqual(disSlab1.slabPattern, disSlab2.slabPattern)) {
            String minAmount = disSlab1.minAmount;
            if (kotlin.jvm.internal.Intrinsics.areEqual(minAmount, disSlab2.minAmount)) {
               result = true;
               break compare;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public boolean areContentsTheSame(Object oldItem, Object newItem) {
      return ((DiscountSlab)oldItem).equals((DiscountSlab)newItem);
   }
}
