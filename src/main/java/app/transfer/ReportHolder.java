/*
 * Row holder for ReportAdapter2: it keeps the adapter and the row binding, whose root becomes the
 * holder's itemView.
 */
package app.transfer;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReportAdapter2;
import app.binding.ReportItemBinding;

public final class ReportHolder extends RecyclerView.ViewHolder {
    public final ReportAdapter2 owner;
    public final ReportItemBinding binding;

    public ReportHolder(ReportAdapter2 owner, ReportItemBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
