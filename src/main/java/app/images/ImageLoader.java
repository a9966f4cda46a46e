package app.images;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Shows an operator logo: the bundled drawable named category + service id ("pr", "po", "d"),
 * else the logo cached by GetServiceLogo (files/operator_images/opr_ID.png), else the logo URL.
 * The callback is then told which source was used.
 */
public final class ImageLoader {
    public static void load(Context context, String category, String imageUrl, String serviceId, ImageView imageView, Function1 callback) {
        String source;
        int resId = context.getResources().getIdentifier(category + serviceId, "drawable", context.getPackageName());
        File cached = new File(new File(context.getFilesDir(), "operator_images"), "opr_" + serviceId + ".png");
        if (category.length() > 0 && resId != 0) {
            imageView.setImageResource(resId);
            source = category + serviceId;
        } else if (cached.exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(cached.getAbsolutePath()));
            source = cached.getAbsolutePath();
        } else {
            Glide.with(context).load(imageUrl).into(imageView);
            source = imageUrl;
        }
        callback.invoke(source);
    }
}
