package app.adapter;

import app.databinding.ReloadAction;

import androidx.recyclerview.widget.RecyclerView;

/** Row of a plain string list (ReportAdapter view type 3); the binding's textView shows the text. */
public final class StringHolder extends RecyclerView.ViewHolder {
    public final ReloadAction binding;

    public StringHolder(ReloadAction binding) {
        super(binding.root);
        this.binding = binding;
    }
}
