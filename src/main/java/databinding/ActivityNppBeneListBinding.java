/*
 * Holds the beneficiary list screen's views, which the caller finds and passes in, since nothing
 * is looked up here. The sender's mobile number view is stored four times, under tvSenderMobNo and
 * three alias fields, so text set through any of these names lands in one TextView.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvoria.customViews.SmartInputField;

/** View binding over res/layout/activity_npp_bene_list.xml. */
public final class ActivityNppBeneListBinding implements ViewBinding {
    public final LinearLayout root;
    public final SmartInputField etSearch;
    public final ImageView ivAddBene;
    public final LinearLayout llAddBene;
    public final RecyclerView rvList;
    public final TextView tvLimit;
    public final TextView tvSenderMobNo;
    public final TextView tvSenderName;
    /** tvSenderMobNo, under the names the verify, transfer and delete actions read. */
    public final TextView mobileField;
    public final TextView mobileView;
    public final TextView mobileText;

    /**
     * There is no inflate method, so the caller must supply every view. Arguments are stored
     * without checks, and a null view stays null.
     */
    public ActivityNppBeneListBinding(LinearLayout root, SmartInputField etSearch, ImageView ivAddBene,
            LinearLayout llAddBene, RecyclerView rvList, TextView tvLimit, TextView tvSenderMobNo,
            TextView tvSenderName) {
        this.root = root;
        this.etSearch = etSearch;
        this.ivAddBene = ivAddBene;
        this.llAddBene = llAddBene;
        this.rvList = rvList;
        this.tvLimit = tvLimit;
        this.tvSenderMobNo = tvSenderMobNo;
        this.tvSenderName = tvSenderName;
        // Each of the three aliases takes the same reference as tvSenderMobNo, so none can point
        // at a different view.
        this.mobileField = tvSenderMobNo;
        this.mobileView = tvSenderMobNo;
        this.mobileText = tvSenderMobNo;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
