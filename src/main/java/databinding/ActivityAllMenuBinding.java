/*
 * Holds the views of the all-menu screen in final fields set by the constructor, and gives four
 * lists and their arrows a second set of names. Each alias pair keeps a list with its own
 * section's arrow: mainMenu is recharge, favourites is utility, recent is support and allServices
 * is banking. Changing which view a section uses means updating both the original field and its
 * alias in the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of activity_all_menu: four sections, each a heading, arrow, grid and empty text. */
public final class ActivityAllMenuBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final ImageView ivBankingArrow;
    public final ImageView ivRechargeArrow;
    public final ImageView ivSupportArrow;
    public final ImageView ivUtilityArrow;
    public final LinearLayout llBanking;
    public final RecyclerView rvBankingMenus;
    public final RecyclerView rvRechargeMenus;
    public final RecyclerView rvSupport;
    public final RecyclerView rvUtilityMenus;
    /**
     * The empty texts, the headings and llBanking have no aliases.
     */
    public final TextView tvEmptyBanking;
    public final TextView tvEmptyRecharge;
    public final TextView tvEmptySupport;
    public final TextView tvEmptyUtility;
    public final TextView tvLblRechargeBill;
    public final TextView tvLblUtility;
    /** Each section's list and arrow under the names the expand actions read (AllMenuAction 0-3). */
    public final RecyclerView mainMenuRecycler;
    public final ImageView mainMenuToggle;
    public final RecyclerView favouritesRecycler;
    public final ImageView favouritesToggle;
    public final RecyclerView recentRecycler;
    public final ImageView recentToggle;
    public final RecyclerView allServicesRecycler;
    public final ImageView allServicesToggle;

    public ActivityAllMenuBinding(NestedScrollView rootView, ImageView ivBankingArrow, ImageView ivRechargeArrow,
            ImageView ivSupportArrow, ImageView ivUtilityArrow, LinearLayout llBanking, RecyclerView rvBankingMenus,
            RecyclerView rvRechargeMenus, RecyclerView rvSupport, RecyclerView rvUtilityMenus, TextView tvEmptyBanking,
            TextView tvEmptyRecharge, TextView tvEmptySupport, TextView tvEmptyUtility, TextView tvLblRechargeBill,
            TextView tvLblUtility) {
        this.rootView = rootView;
        this.ivBankingArrow = ivBankingArrow;
        this.ivRechargeArrow = ivRechargeArrow;
        this.ivSupportArrow = ivSupportArrow;
        this.ivUtilityArrow = ivUtilityArrow;
        this.llBanking = llBanking;
        this.rvBankingMenus = rvBankingMenus;
        this.rvRechargeMenus = rvRechargeMenus;
        this.rvSupport = rvSupport;
        this.rvUtilityMenus = rvUtilityMenus;
        this.tvEmptyBanking = tvEmptyBanking;
        this.tvEmptyRecharge = tvEmptyRecharge;
        this.tvEmptySupport = tvEmptySupport;
        this.tvEmptyUtility = tvEmptyUtility;
        this.tvLblRechargeBill = tvLblRechargeBill;
        this.tvLblUtility = tvLblUtility;
        // The alias names do not follow the sections. For example, favouritesRecycler is the
        // utility list and allServicesRecycler is the banking list.
        this.mainMenuRecycler = rvRechargeMenus;
        this.mainMenuToggle = ivRechargeArrow;
        this.favouritesRecycler = rvUtilityMenus;
        this.favouritesToggle = ivUtilityArrow;
        this.recentRecycler = rvSupport;
        this.recentToggle = ivSupportArrow;
        this.allServicesRecycler = rvBankingMenus;
        this.allServicesToggle = ivBankingArrow;
    }

    @Override
    public View getRoot() {
        // The root is the NestedScrollView that scrolls all four sections.
        return rootView;
    }
}
