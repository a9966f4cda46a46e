package app.banks;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.adapter.MultiViewAdapter;
import app.listeners.DelegatingHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent-banks row of the AEPS screen: the row container, the bank entry field, the action run
 * when a recent bank is picked, the store of the "recent_banks" list and the row's adapter.
 */
public final class RecentBankHelper {
    public View container;
    public AutoCompleteTextView bankList;
    public Object onBankSelected;
    public DelegatingHandler store;
    public MultiViewAdapter adapter;

    /** Reloads the stored banks into the row, which is shown only when there is at least one. */
    public final void refresh() {
        List banks = store.loadRecentBanks();
        adapter.setData(new ArrayList(banks));
        adapter.notifyDataSetChanged();
        container.setVisibility(banks.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
