package app.utility;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid cell of the NP home and utility menus (res/layout/np_linearlayout_row.xml): a title, an
 * icon and the clickable row.
 */
public final class UtilityItemHolder extends RecyclerView.ViewHolder {
    public TextView itemText;
    public ImageView itemImage;
    public View rowView;

    public UtilityItemHolder(View view) {
        super(view);
    }
}
