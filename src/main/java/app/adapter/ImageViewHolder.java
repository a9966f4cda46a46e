/*
 * Holder wrapping a given view; imageView stays null until something outside the constructor sets
 * it.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ImageViewHolder extends ViewHolder {
   public ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
