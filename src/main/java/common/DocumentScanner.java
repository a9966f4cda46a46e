/*
 * Holds the views of the money-transfer sender screen in final fields, set once by the
 * constructor; getRoot returns the LinearLayout root. The constructor takes seven views but fills
 * nine fields.
 */
package common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding over res/layout/activity_dmrcmnbene_list.xml: sender details, limit, add-beneficiary
 * row and the beneficiary list of the common money-transfer flow. The sender mobile is read under
 * three names.
 */
public final class DocumentScanner implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivAddBene;
    public final LinearLayout llAddBene;
    public final RecyclerView rvList;
    public final TextView tvLimit;
    public final TextView tvSenderMobNo;
    public final TextView mobileText;
    public final TextView tvSenderMobile;
    public final TextView tvSenderName;

    public DocumentScanner(LinearLayout root, ImageView ivAddBene, LinearLayout llAddBene, RecyclerView rvList,
            TextView tvLimit, TextView tvSenderMobNo, TextView tvSenderName) {
        this.root = root;
        this.ivAddBene = ivAddBene;
        this.llAddBene = llAddBene;
        this.rvList = rvList;
        this.tvLimit = tvLimit;
        this.tvSenderMobNo = tvSenderMobNo;
        // mobileText and tvSenderMobile are the same object as tvSenderMobNo, so text set through
        // any of them appears in the one view.
        this.mobileText = tvSenderMobNo;
        this.tvSenderMobile = tvSenderMobNo;
        this.tvSenderName = tvSenderName;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
