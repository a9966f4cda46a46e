/*
 * Holds one list row made of an amount label and a check box, found by id once when the holder is
 * built, so binding code can reuse both views without searching again.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvoria.R;

import androidx.recyclerview.widget.RecyclerView;

public final class AmountHolder extends RecyclerView.ViewHolder {
    public final TextView amountText;
    public final CheckBox amountCheckBox;

    public AmountHolder(View itemView) {
        super(itemView);
        View checkBoxView = itemView.findViewById(R.id.cbAmount);
        this.amountCheckBox = (CheckBox) checkBoxView;
        View textView = itemView.findViewById(R.id.txtAmount);
        this.amountText = (TextView) textView;
    }
}
