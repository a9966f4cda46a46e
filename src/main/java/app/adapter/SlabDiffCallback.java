package app.adapter;

import app.model.DiscountSlab;

import u1.b_2;

public final class SlabDiffCallback extends b_2 {
   public static final SlabDiffCallback INSTANCE = new SlabDiffCallback();

   /**
    * Returns true only when ne.i.a holds for serviceName, slabPattern and minAmount. Other fields
    * are not compared here.
    */
   @Override
   public boolean b(Object oldItem, Object newItem) {
      boolean result;
      compare: {
         DiscountSlab disSlab1 = (DiscountSlab)oldItem;
         DiscountSlab disSlab2 = (DiscountSlab)newItem;
         if (ne.i.a(disSlab1.serviceName, disSlab2.serviceName)
               && ne.i.a(disSlab1.slabPattern, disSlab2.slabPattern)) {
            String minAmount = disSlab1.minAmount;
            if (ne.i.a(minAmount, disSlab2.minAmount)) {
               result = true;
               break compare;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public boolean a(Object oldItem, Object newItem) {
      // This check uses DiscountSlab.equals on the whole item.
      return ((DiscountSlab)oldItem).equals((DiscountSlab)newItem);
   }
}
