/*
 * Shows report rows of three different kinds in one shared three-line layout. onCreateViewHolder
 * inflates the row, and RowHolder finds its three text views once. onBindViewHolder picks the text
 * from the row's runtime type and passes it to RowHolder.show. The list given to the constructor
 * is stored as is, not copied.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.StatementItem;

import com.norvoria.R;

import java.util.ArrayList;

import md.SettlementItem;

import org.json.JSONObject;

/**
 * Rows of the NP report lists (wallet, UPI / Paytm, settlement and credit-card bill reports): each
 * row shows the transaction id, date and amount, then status and message. Wallet and UPI rows are
 * the reply's JSON objects, settlement and credit-card rows their parsed items.
 */
public final class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.RowHolder> {
    public final Context context;
    /**
     * Raw list: any element that is neither a StatementItem nor a SettlementItem is cast to
     * JSONObject, so any other type throws ClassCastException when bound.
     */
    public final ArrayList rows;

    public TransactionListAdapter(Context context, ArrayList rows) {
        this.context = context;
        this.rows = rows;
    }

    /**
     * Same adapter with the arguments in the other order; it only delegates to the first
     * constructor.
     */
    public TransactionListAdapter(ArrayList rows, Context context) {
        this(context, rows);
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_multi_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object row = this.rows.get(position);
        // Checks run in this order and the JSON branch is the catch-all, so a new row type needs
        // its own branch above it.
        if (row instanceof StatementItem) {
            StatementItem item = (StatementItem) row;
            // For id "T9" and date "D" the title is "T9   D", with three spaces as the separator
            // on every line.
            holder.show(item.id + "   " + item.date, "Card : " + item.cardNumber + "   Amount : " + item.amount,
                    item.status + "   " + item.statusMessage);
        } else if (row instanceof SettlementItem) {
            SettlementItem item = (SettlementItem) row;
            holder.show(item.settlementId + "   " + item.transactionDate,
                    item.bankName + "   A/c : " + item.accountNo + "   Amount : " + item.amount,
                    item.status + "   " + item.statusMessage);
        } else {
            // optString gives "" for a missing key, so a reply without, for example, CMOBNO shows
            // "Mobile : " instead of failing.
            JSONObject item = (JSONObject) row;
            holder.show(item.optString("TRNID") + "   " + item.optString("TRNDATE"),
                    "Mobile : " + item.optString("CMOBNO") + "   Amount : " + item.optString("AMT"),
                    item.optString("STATUS") + "   " + item.optString("STATUSMSG"));
        }
    }

    /** One report row: title, detail and status lines. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView detail;
        public final TextView extra;

        public RowHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.tvRowTitle);
            this.detail = view.findViewById(R.id.tvRowDetail);
            this.extra = view.findViewById(R.id.tvRowExtra);
        }

        /**
         * Sets all three views on every bind, so a reused holder never keeps text from an earlier
         * row.
         */
        public final void show(String title, String detail, String extra) {
            this.title.setText(title);
            this.detail.setText(detail);
            this.extra.setText(extra);
        }
    }
}
