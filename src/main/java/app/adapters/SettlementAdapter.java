package app.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** Bank names of the settlement screen's bank spinner; position 0 is the "Select Bank" entry. */
public final class SettlementAdapter extends ArrayAdapter<String> {
    public SettlementAdapter(Context context, List<String> bankNames) {
        super(context, android.R.layout.simple_spinner_dropdown_item, bankNames);
    }
}
