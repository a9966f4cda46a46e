/*
 * Row holder for ReportAdapter's top-up record layout. Its CardView root becomes the row, and the
 * adapter field supplies the context for strings and status colors.
 */
package app.adapter;

import androidx.cardview.widget.CardView;

import app.ui.BillDialogViews;

import androidx.recyclerview.widget.RecyclerView;

public final class TopupRecHolder extends RecyclerView.ViewHolder {
    public final ReportAdapter adapter;
    public final BillDialogViews binding;

    public TopupRecHolder(ReportAdapter reportAdapter, BillDialogViews billDialogViews) {
        super((CardView) billDialogViews.root);
        this.adapter = reportAdapter;
        this.binding = billDialogViews;
    }
}
