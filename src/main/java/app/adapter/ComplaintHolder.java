package app.adapter;

import android.widget.RelativeLayout;

import app.layouts.ActivityAboutUsBinding;

import lastCode.RecyclerViewHolder;

public final class ComplaintHolder extends RecyclerViewHolder {
    public final ActivityAboutUsBinding binding;
    public final ReportAdapter adapter;

    /**
     * The adapter is kept so binding can colour the status from its context. The binding root must
     * be a RelativeLayout.
     */
    public ComplaintHolder(ReportAdapter reportAdapter, ActivityAboutUsBinding activityAboutUsBinding) {
        this.adapter = reportAdapter;
        super((RelativeLayout) activityAboutUsBinding.root);
        this.binding = activityAboutUsBinding;
    }
}
