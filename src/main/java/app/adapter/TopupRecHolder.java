package app.adapter;

import androidx.cardview.widget.CardView;

import app.ui.BillDialogViews;

import lastCode.RecyclerViewHolder;

public final class TopupRecHolder extends RecyclerViewHolder {
    public final ReportAdapter adapter;
    public final BillDialogViews binding;

    /**
     * The adapter supplies the context for rupee strings and status colour. The binding root must
     * be a CardView.
     */
    public TopupRecHolder(ReportAdapter reportAdapter, BillDialogViews billDialogViews) {
        this.adapter = reportAdapter;
        super((CardView) billDialogViews.root);
        this.binding = billDialogViews;
    }
}
