/*
 * Filters lists or copies amounts as the user types, doing all of its work in afterTextChanged.
 * Kind decides how source and target are cast and what the trimmed text does: copied into bill
 * views, matched case-insensitively against item fields to build a new list for an adapter, or
 * handed to an ArrayAdapter's own filter. The list kinds rebuild the shown list from the full
 * source on every change, so clearing the query brings every item with a non-null field back.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapter.MultiViewAdapter2;
import app.adapter.OperatorAdapter;
import app.bindings.BillDialogViews;
import app.models.DmrBeneItem;
import app.models.OperatorItem;
import app.models.TransactionItem;

import com.nornenix.NPOtherUtilitytransactionReport;
import com.nornenix.NPUtilitytransactionReport;

import adapters.ReportRecyclerAdapter;

/**
 * Search and amount fields: kind picks what the typed text does. 0 shows the amount typed in the
 * fetched-bill dialog and puts it in the bill form's amount field, 1 filters the beneficiaries of
 * the account-search dialog, 2 filters the entries of a searchable spinner, 3 and 4 filter the
 * operators of the NP utility reports, 5 filters the operator picker.
 */
public final class MultiTextWatcher implements TextWatcher {
    /**
     * source holds the full unfiltered list for kinds 1 and 5 and the bill views for kind 0;
     * target is the adapter, report screen or bill screen the result goes to.
     */
    public final int kind;
    public final Object source;
    public final Object target;

    public MultiTextWatcher(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    /**
     * Both before-change hooks are left empty, because filtering needs only the finished text.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // String.valueOf turns a null Editable into the text "null" rather than throwing.
        String text = String.valueOf(editable).trim();
        // Lower-casing with Locale.ROOT keeps matching independent of the device language; for
        // example "SBI" becomes "sbi" on every locale.
        String query = text.toLowerCase(Locale.ROOT);
        switch (this.kind) {
            case 0: {
                BillDialogViews views = (BillDialogViews) this.source;
                // Kind 0 uses the trimmed text without lower-casing, so the amount keeps what the
                // user typed.
                views.amountAfterCcfText.setText(text);
                // The amount chosen on the fetched bill is what the form pays (its amount field).
                ((com.norvoria.activity.UtilityBillActivity) this.target).fillAmountField(text, true);
                return;
            }
            case 1: {
                List<DmrBeneItem> all = (List<DmrBeneItem>) this.source;
                MultiViewAdapter2 adapter = (MultiViewAdapter2) this.target;
                ArrayList shown = new ArrayList();
                for (DmrBeneItem item : all) {
                    if (matches(item.accountName, query) || matches(item.accountNo, query) || matches(item.bankName, query)
                            || matches(item.ifsc, query)) {
                        shown.add(item);
                    }
                }
                // A new list replaces the adapter's items on every keystroke; the full list in
                // source is never changed.
                adapter.items = shown;
                adapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                ArrayAdapter adapter = (ArrayAdapter) this.target;
                // Kind 2 passes the original-case text, because ArrayAdapter's filter does its own
                // matching.
                adapter.getFilter().filter(text);
                return;
            }
            case 3: {
                NPOtherUtilitytransactionReport report = (NPOtherUtilitytransactionReport) this.target;
                // A fresh ReportRecyclerAdapter is built per change from the report's full rows,
                // and the field is updated before it is set on the list.
                report.othermAdapter = new ReportRecyclerAdapter(report, filterServices(report.transactions, query), "Report");
                report.reportList.setAdapter(report.othermAdapter);
                return;
            }
            case 4: {
                NPUtilitytransactionReport report = (NPUtilitytransactionReport) this.target;
                report.OthermAdapter = new ReportRecyclerAdapter(report, filterServices(report.reportRows, query), "Report");
                report.reportList.setAdapter(report.OthermAdapter);
                return;
            }
            default: {
                List<OperatorItem> all = (List<OperatorItem>) this.source;
                OperatorAdapter adapter = (OperatorAdapter) this.target;
                ArrayList shown = new ArrayList();
                for (OperatorItem item : all) {
                    if (matches(item.serviceName, query)) {
                        shown.add(item);
                    }
                }
                adapter.operators = shown;
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Keeps the transactions whose name contains the query, in their original order.
     */
    private static ArrayList filterServices(List<TransactionItem> all, String query) {
        ArrayList shown = new ArrayList();
        for (TransactionItem item : all) {
            if (matches(item.name, query)) {
                shown.add(item);
            }
        }
        return shown;
    }

    /**
     * A null value never matches, not even the empty query; any non-null value matches the empty
     * query, because every string contains "". Example: bankName "SBI Bank" with query "bi" gives
     * "sbi bank", which contains "bi", so it is kept.
     */
    private static boolean matches(String value, String query) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }
}
