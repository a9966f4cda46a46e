/*
 * Test helpers for screen images: capture draws an activity's decor view into a new bitmap, and
 * writePng saves a bitmap as a PNG in a folder the caller can choose.
 */
package com.norvoria;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws an activity's decor view into a Bitmap (needs @GraphicsMode(NATIVE)) and writes PNGs. */
public final class Screenshots {
    private Screenshots() {}

    public static Bitmap capture(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File writePng(Bitmap bitmap, String name) throws IOException {
        // The screenshot.dir system property, else target/screenshots under the working directory;
        // a file with the same name is overwritten.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, name);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
