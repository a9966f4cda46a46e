package app.npp;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReportAdapter2;
import app.binding.FilterReportBinding;

/** Row holder of an NPP money-transfer report row in ReportAdapter2. */
public final class NppReportHolder extends RecyclerView.ViewHolder {
    public final ReportAdapter2 owner;
    public final FilterReportBinding binding;

    public NppReportHolder(ReportAdapter2 owner, FilterReportBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
