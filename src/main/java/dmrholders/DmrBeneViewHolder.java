package dmrholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.R;

/** A common money-transfer beneficiary row; its account number view can be copied. */
public final class DmrBeneViewHolder extends RecyclerView.ViewHolder {
    public final Views binding;

    public DmrBeneViewHolder(View row) {
        super(row);
        this.binding = new Views(row);
    }

    /** The row's views that callers read. */
    public static final class Views {
        public final TextView accountNoView;

        Views(View row) {
            this.accountNoView = row.findViewById(R.id.tvRowExtra);
        }
    }
}
