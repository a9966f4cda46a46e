package app.clicks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/**
 * Detail button of a UPI ATM report row: shows every label of the row with its value in a dialog.
 */
public final class UpiAtmClickListener implements View.OnClickListener {
    public final int kind;
    public final UpiAtmHolder holder;
    public final UpiAtmItem item;

    public UpiAtmClickListener(int kind, UpiAtmHolder holder, UpiAtmItem item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        UpiAtmHolder h = this.holder;
        TextView[] labels = {h.label1, h.label2, h.label3, h.label4, h.label5, h.label6, h.label7};
        TextView[] values = {h.value1, h.value2, h.note, h.value3, h.value4, h.value5, h.value6};
        StringBuilder message = new StringBuilder();
        message.append(h.tidText.getText()).append("\n").append(h.typeText.getText()).append("\n")
                .append(h.amountText.getText()).append("\n");
        for (int i = 0; i < labels.length; i++) {
            message.append(labels[i].getText()).append(" : ").append(values[i].getText());
            if (i < labels.length - 1) {
                message.append("\n");
            }
        }
        new AlertDialog.Builder(view.getContext())
                .setTitle(h.statusText.getText())
                .setMessage(message.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
