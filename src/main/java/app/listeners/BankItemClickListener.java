/*
 * Handles a tap on a bank entry in a dropdown, for NPAdharpay when kind is 0 and for NPAeps for
 * any other kind. It reads the tapped BankItem from the adapter view. If the activity's bank list
 * is non-empty and the item has a name, it stores the item's BIN and name on the activity and
 * shows the name in both the bank input and the txnbank text. Otherwise both fields are cleared,
 * and the activity's stored BIN and name keep their earlier values.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.norvoria.R;
import com.nornenix.MainActivity;
import com.nornenix.NPAdharpay;
import com.nornenix.NPAeps;

import app.adapters.BankList;
import app.common.BankItem;
import kotlin.jvm.internal.Intrinsics;

public final class BankItemClickListener implements AdapterView.OnItemClickListener {
    // Selects which activity's bank list this instance serves.
    public final int kind;
    /**
     * Cast to NPAdharpay or NPAeps on each click according to kind, so a mismatched activity
     * throws ClassCastException at click time rather than when the listener is built.
     */
    public final MainActivity activity;

    public BankItemClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        activity = mainActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        final MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                final NPAdharpay npAdharpay = (NPAdharpay) activity;
                final int i2 = NPAdharpay.UNUSED_ZERO;
                final BankList bankList = npAdharpay.pendingRequest;
                // checkNotNull throws if the activity has not yet created its bank list, so the
                // listener must only fire after pendingRequest is set.
                Intrinsics.checkNotNull(bankList);
                // The emptiness test looks at the activity's own list; when it is empty, the
                // displayed bank is cleared without reading the tapped position.
                if (bankList.items.size() > 0) {
                    final BankList bankList2 = npAdharpay.pendingRequest;
                    Intrinsics.checkNotNull(bankList2);
                    // The clicked bank is taken from the dropdown's own (possibly filtered) items.
                    final BankItem bankItem = (BankItem) adapterView.getItemAtPosition(i);
                    Intrinsics.checkNotNull(bankItem);
                    // An item without a name is handled like no selection: the fields are cleared,
                    // but binNumber and bankName keep whatever they held before.
                    if (bankItem.bankName != null) {
                        npAdharpay.binNumber = bankItem.binNumber;
                        final String bankName = bankItem.bankName;
                        Intrinsics.checkNotNullExpressionValue(bankName, "bankName.bankName");
                        npAdharpay.bankName = bankName;
                        final AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) npAdharpay.findViewCached(R.id.bankList);
                        // The stored name is written back into the dropdown field, replacing any
                        // typed filter text, and copied into txnbank so both show the same bank.
                        autoCompleteTextView.setText(npAdharpay.bankName);
                        final TextView textView = (TextView) npAdharpay.findViewCached(R.id.txnbank);
                        textView.setText(npAdharpay.bankName);
                    }
                    else {
                        final AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) npAdharpay.findViewCached(R.id.bankList);
                        autoCompleteTextView2.setText("");
                        final TextView textView2 = (TextView) npAdharpay.findViewCached(R.id.txnbank);
                        textView2.setText("");
                    }
                }
                else {
                    final AutoCompleteTextView autoCompleteTextView3 = (AutoCompleteTextView) npAdharpay.findViewCached(R.id.bankList);
                    autoCompleteTextView3.setText("");
                    final TextView textView3 = (TextView) npAdharpay.findViewCached(R.id.txnbank);
                    textView3.setText("");
                }
                return;

            // Any kind other than 0 serves NPAeps. That activity keeps the BIN in binCode and
            // looks views up through findCachedView; otherwise the steps match the branch above.
            default:
                final NPAeps npAeps = (NPAeps) activity;
                final int unusedZero = NPAeps.UNUSED_ZERO;
                final BankList requestHandler = npAeps.requestHandler;
                Intrinsics.checkNotNull(requestHandler);
                if (requestHandler.items.size() > 0) {
                    final BankList requestHandler2 = npAeps.requestHandler;
                    Intrinsics.checkNotNull(requestHandler2);
                    // Same rule: the clicked bank comes from the dropdown's own items.
                    final BankItem bankItem2 = (BankItem) adapterView.getItemAtPosition(i);
                    Intrinsics.checkNotNull(bankItem2);
                    if (bankItem2.bankName != null) {
                        npAeps.binCode = bankItem2.binNumber;
                        final String bankName2 = bankItem2.bankName;
                        Intrinsics.checkNotNullExpressionValue(bankName2, "bankName.bankName");
                        npAeps.bankName = bankName2;
                        final AutoCompleteTextView autoCompleteTextView4 = (AutoCompleteTextView) npAeps.findCachedView(R.id.bankList);
                        autoCompleteTextView4.setText(npAeps.bankName);
                        final TextView textView4 = (TextView) npAeps.findCachedView(R.id.txnbank);
                        textView4.setText(npAeps.bankName);
                    }
                    else {
                        final AutoCompleteTextView autoCompleteTextView5 = (AutoCompleteTextView) npAeps.findCachedView(R.id.bankList);
                        autoCompleteTextView5.setText("");
                        final TextView textView5 = (TextView) npAeps.findCachedView(R.id.txnbank);
                        textView5.setText("");
                    }
                }
                else {
                    final AutoCompleteTextView autoCompleteTextView6 = (AutoCompleteTextView) npAeps.findCachedView(R.id.bankList);
                    autoCompleteTextView6.setText("");
                    final TextView textView6 = (TextView) npAeps.findCachedView(R.id.txnbank);
                    textView6.setText("");
                }
        }
    }
}
