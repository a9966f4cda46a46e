package app.banks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvoria.R;

/** Row of the recent banks list (res/layout/item_recent_banks.xml): the bank name. */
public final class RecentBankHolder extends RecyclerView.ViewHolder {
    public final TextView bankName;

    public RecentBankHolder(View itemView) {
        super(itemView);
        this.bankName = itemView.findViewById(R.id.tvRecentBankName);
    }
}
