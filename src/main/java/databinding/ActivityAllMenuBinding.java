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
    public final TextView tvEmptyBanking;
    public final TextView tvEmptyRecharge;
    public final TextView tvEmptySupport;
    public final TextView tvEmptyUtility;
    public final TextView tvLblRechargeBill;
    public final TextView tvLblUtility;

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
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
