/*
 * Holds the six views of one complaint row as public final fields, which are set once in the
 * constructor so callers read them directly. getRoot returns the row's root view, as the
 * ViewBinding contract needs.
 */
package app.layouts;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of adapter_complaint_staus (one complaint row): type, id, date, description and status. */
public final class ActivityAboutUsBinding implements ViewBinding {
    public final View root;
    public final View typeText;
    public final View idText;
    public final View dateText;
    public final View descriptionText;
    public final View statusText;

    public ActivityAboutUsBinding(View root, View typeText, View idText, View dateText, View descriptionText,
            View statusText, int layout) {
        this.root = root;
        this.typeText = typeText;
        this.idText = idText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
    }

    /**
     * Returns the same root view that was given to the constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
