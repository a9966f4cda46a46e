package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** Row of the top-up request list (ReportAdapter view type 4); the adapter supplies the context. */
public final class TopupHolder extends RecyclerView.ViewHolder {
    public final ReportAdapter adapter;
    public final TopupListBinding binding;

    public TopupHolder(ReportAdapter adapter, TopupListBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
