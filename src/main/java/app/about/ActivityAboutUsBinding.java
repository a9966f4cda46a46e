/*
 * Holds the views of one discount slab card, with the card itself as the root that getRoot hands
 * back.
 */
package app.about;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of item_discount_slab (one discount slab card). */
public final class ActivityAboutUsBinding implements ViewBinding {
    /**
     * Returned by getRoot. The other five fields are the card's child views, typed only as View,
     * so a caller that needs text or image methods must cast them.
     */
    public final View card;
    public final View discountPercent;
    public final View discountRupees;
    public final View minAmount;
    public final View serviceName;
    public final View slabPattern;

    public ActivityAboutUsBinding(View card, View discountPercent, View discountRupees, View minAmount, View serviceName,
            View slabPattern, int layout) {
        this.card = card;
        this.discountPercent = discountPercent;
        this.discountRupees = discountRupees;
        this.minAmount = minAmount;
        this.serviceName = serviceName;
        this.slabPattern = slabPattern;
    }

    @Override
    public View getRoot() {
        return card;
    }
}
