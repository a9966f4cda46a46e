package app.adapter;

import android.view.View;
import android.widget.ImageView;

import u1.h1_2;

public final class ImageViewHolder extends h1_2 {
   /**
    * The constructor does not set imageView, so it stays null until assigned.
    */
   public ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
    }
}
