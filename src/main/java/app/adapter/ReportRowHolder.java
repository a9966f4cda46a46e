/*
 * Row holder for ReportAdapter's transaction-statement layout. The bind code reads its binding for
 * the views and its adapter field for the context and click handlers.
 */
package app.adapter;

import android.widget.RelativeLayout;

import app.bindings.AllMenuBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ReportRowHolder extends RecyclerView.ViewHolder {
    public final ReportAdapter adapter;
    public final AllMenuBinding binding;

    public ReportRowHolder(ReportAdapter reportAdapter, AllMenuBinding allMenuBinding) {
        super((RelativeLayout) allMenuBinding.root);
        this.adapter = reportAdapter;
        this.binding = allMenuBinding;
    }
}
