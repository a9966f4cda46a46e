/*
 * Keeps a complaint row's view binding together with the ReportAdapter that uses it. The binding's
 * root becomes the row view, and the adapter reference lets bind code reach the adapter's
 * activity.
 */
package app.adapter;

import android.widget.RelativeLayout;

import app.layouts.ActivityAboutUsBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ComplaintHolder extends RecyclerView.ViewHolder {
    public final ActivityAboutUsBinding binding;
    public final ReportAdapter adapter;

    public ComplaintHolder(ReportAdapter reportAdapter, ActivityAboutUsBinding activityAboutUsBinding) {
        super((RelativeLayout) activityAboutUsBinding.root);
        this.adapter = reportAdapter;
        this.binding = activityAboutUsBinding;
    }
}
