/*
 * Holds the home screen's views, which the caller finds and passes in. They include balance,
 * commission, outstanding and news texts, two menu lists, a pager, contact and report rows, and an
 * earning button. Four alias fields share their references with tvBalance, tvCommission,
 * tvOutstanding and tvNews, so either name updates the same TextView.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** View binding of activity_home (the home screen). */
public final class PostpaidBinding implements ViewBinding {
    public final NestedScrollView root;
    public final Button btnEarning;
    public final LinearLayout llCall;
    public final LinearLayout llReports;
    public final LinearLayout llWhatsapp;
    public final RecyclerView rvFundMenus;
    public final RecyclerView rvMenus;
    public final TextView tvBalance;
    public final TextView tvCommission;
    public final TextView tvNews;
    public final TextView tvOutstanding;
    public final ViewPager2 viewPager;
    /** The same views under the names the home screen's balance and news callback uses. */
    public final TextView balanceText;
    public final TextView commissionText;
    /**
     * extraBalanceText is tvOutstanding, so text written through it replaces whatever the
     * outstanding view shows.
     */
    public final TextView extraBalanceText;
    public final TextView newsText;

    /**
     * Arguments are stored unchecked, so a null view makes both its field and any alias of it
     * null.
     */
    public PostpaidBinding(NestedScrollView root, Button btnEarning, LinearLayout llCall, LinearLayout llReports,
            LinearLayout llWhatsapp, RecyclerView rvFundMenus, RecyclerView rvMenus, TextView tvBalance,
            TextView tvCommission, TextView tvNews, TextView tvOutstanding, ViewPager2 viewPager) {
        this.root = root;
        this.btnEarning = btnEarning;
        this.llCall = llCall;
        this.llReports = llReports;
        this.llWhatsapp = llWhatsapp;
        this.rvFundMenus = rvFundMenus;
        this.rvMenus = rvMenus;
        this.tvBalance = tvBalance;
        this.tvCommission = tvCommission;
        this.tvNews = tvNews;
        this.tvOutstanding = tvOutstanding;
        this.viewPager = viewPager;
        this.balanceText = tvBalance;
        this.commissionText = tvCommission;
        this.extraBalanceText = tvOutstanding;
        this.newsText = tvNews;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
