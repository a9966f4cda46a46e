package app.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import app.common.BankItem;
import java.util.ArrayList;

/** Drop-down of the AEPS banks, by name; items keeps the banks in the order shown. */
public final class BankList extends ArrayAdapter<BankItem> {
    public final ArrayList<BankItem> items;

    public BankList(Context context, ArrayList<BankItem> items) {
        super(context, android.R.layout.simple_dropdown_item_1line, items);
        this.items = items;
    }
}
