/*
 * Holds the views of one row in a RecyclerView report list, so an adapter can bind data without
 * looking the views up again. The constructor assigns none of the fields, so whoever creates the
 * holder must set each field before binding, or it stays null.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ReportViewHolder extends RecyclerView.ViewHolder {
    public TextView amountText;
    public TextView dateText;
    public TextView dateTimeText;
    public TextView emailText;
    public TextView idText;
    public Button actionButton;
    public ImageView iconView;
    public TextView nameText;
    public TextView phoneText;
    public TextView refText;
    public TextView remarkText;
    public TextView statusText;
    public TextView typeText;

    public ReportViewHolder(View view) {
        super(view);
    }
}
