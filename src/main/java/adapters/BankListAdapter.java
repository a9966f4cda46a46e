package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import models.BankItem;

import java.util.ArrayList;

/** Drop-down of the own-bank picker: the banks by name, filtered as the user types. */
public final class BankListAdapter extends ArrayAdapter<BankItem> {

    public BankListAdapter(Context context, ArrayList<BankItem> banks) {
        super(context, android.R.layout.simple_dropdown_item_1line, banks);
    }
}
