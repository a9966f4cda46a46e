/*
 * Keeps the views of one menu tile as final fields, filled once by the constructor. getRoot hands
 * back the outer LinearLayout as the view to attach.
 */
package app.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of one menu tile (res/layout/adapter_menu_view.xml): icon and title. */
public final class MenuItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    /**
     * container is a LinearLayout separate from root and is only stored here.
     */
    public final LinearLayout container;
    public final TextView title;

    public MenuItemBinding(LinearLayout root, ImageView icon, LinearLayout container, TextView title) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
