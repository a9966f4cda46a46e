/*
 * Holds the about-us screen's views exactly as handed to the constructor, so a screen reads them
 * by field instead of looking them up; getRoot returns that same root.
 */
package bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** View binding of activity_about_us: the root and its five text views. */
public final class ActivityAboutUsBinding implements ViewBinding {
    /**
     * Every view is typed as plain View, so callers cast before using any TextView method.
     */
    public final View root;
    public final View tvAddress;
    public final View tvSupportCall;
    public final View tvSupportEmail;
    public final View tvVersion;
    public final View tvWebsite;

    public ActivityAboutUsBinding(View root, View tvAddress, View tvSupportCall, View tvSupportEmail, View tvVersion,
            View tvWebsite, int layout) {
        this.root = root;
        this.tvAddress = tvAddress;
        this.tvSupportCall = tvSupportCall;
        this.tvSupportEmail = tvSupportEmail;
        this.tvVersion = tvVersion;
        this.tvWebsite = tvWebsite;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
