package app.clicks;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiViewAdapter;

import com.norvoria.R;

/** Row of the UPI ATM report (res/layout/adapter_upi_atm.xml). */
public final class UpiAtmHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final TextView tidText;
    public final TextView typeText;
    public final TextView amountText;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;
    public final TextView label7;
    public final TextView statusText;
    public final TextView value1;
    public final TextView value2;
    public final TextView value3;
    public final TextView value4;
    public final TextView value5;
    public final TextView value6;
    public final TextView note;
    public final View colorView;
    public final Button detailButton;

    public UpiAtmHolder(MultiViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.tidText = view.findViewById(R.id.tvTid);
        this.typeText = view.findViewById(R.id.tvType);
        this.amountText = view.findViewById(R.id.tvAmount);
        this.label1 = view.findViewById(R.id.tvLabel1);
        this.label2 = view.findViewById(R.id.tvLabel2);
        this.label3 = view.findViewById(R.id.tvLabel3);
        this.label4 = view.findViewById(R.id.tvLabel4);
        this.label5 = view.findViewById(R.id.tvLabel5);
        this.label6 = view.findViewById(R.id.tvLabel6);
        this.label7 = view.findViewById(R.id.tvLabel7);
        this.statusText = view.findViewById(R.id.tvStatus);
        this.value1 = view.findViewById(R.id.tvValue1);
        this.value2 = view.findViewById(R.id.tvValue2);
        this.value3 = view.findViewById(R.id.tvValue3);
        this.value4 = view.findViewById(R.id.tvValue4);
        this.value5 = view.findViewById(R.id.tvValue5);
        this.value6 = view.findViewById(R.id.tvValue6);
        this.note = view.findViewById(R.id.tvNote);
        this.colorView = view.findViewById(R.id.viewStatusColor);
        this.detailButton = view.findViewById(R.id.btnDetail);
    }

    /** Green for success ("1"), blue for accepted ("0"), orange for pending ("4"), else red. */
    public final int statusColor(String status) {
        if ("1".equals(status)) {
            return Color.parseColor("#2E7D32");
        }
        if ("0".equals(status)) {
            return Color.parseColor("#1565C0");
        }
        if ("4".equals(status)) {
            return Color.parseColor("#EF6C00");
        }
        return Color.parseColor("#C62828");
    }
}
