/*
 * Inflates the member list layout and keeps its search field and list, each found once by id under
 * the LinearLayout root, so callers read fields instead of searching the view tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norvoria.R;
import com.norvoria.customViews.SmartInputField;

/** View binding of res/layout/activity_member_list.xml: the search field over the member list. */
public final class ActivityMemberListBinding implements ViewBinding {
    public final LinearLayout root;
    public final SmartInputField searchField;
    public final RecyclerView listView;

    private ActivityMemberListBinding(LinearLayout root) {
        this.root = root;
        this.searchField = root.findViewById(R.id.etSearch);
        this.listView = root.findViewById(R.id.rvMembers);
    }

    public static ActivityMemberListBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false the layout's own root is returned, and the cast
        // throws ClassCastException if that root is not a LinearLayout.
        return new ActivityMemberListBinding((LinearLayout) inflater.inflate(R.layout.activity_member_list, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
