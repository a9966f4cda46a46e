package adapters;

import android.content.Context;

import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner adapter of the NP screens: one text row per label, in list order.
 */
public final class StatusSpinnerAdapter extends ArrayAdapter<String> {
    public StatusSpinnerAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
