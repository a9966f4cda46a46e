package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the other-service transaction report (res/layout/serlistrpt_npcustom_row.xml); the
 * adapter looks the views up and fills the fields.
 */
public final class TransactionHolder extends RecyclerView.ViewHolder {
    public TextView tranId;
    public TextView trnDate;
    public TextView amount;
    public TextView customerNo;
    public TextView status;
    public TextView message;
    public TextView userName;
    public TextView serviceType;
    public TextView providerId;
    public TextView serviceId;
    public TextView operatorId;
    public Button btnShow;

    public TransactionHolder(View view) {
        super(view);
    }
}
