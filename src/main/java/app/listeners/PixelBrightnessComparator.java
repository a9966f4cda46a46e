/*
 * Looks up each point's pixel at index width × y + x in a row-major colour array and compares the
 * two points by brightness, which is the integer mean of red, green and blue.
 */
package app.listeners;

import android.graphics.Color;
import android.graphics.Point;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders points from the brightest pixel to the darkest
public final class PixelBrightnessComparator implements Comparator {
    public final int[] pixels;
    public final int width;

    public PixelBrightnessComparator(int[] iArr, int i) {
        this.pixels = iArr;
        this.width = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Point point = (Point) obj2;
        // Points must lie inside the image: an x of width or more reads a pixel on the next row,
        // and an index past the array throws.
        int i = this.pixels[(this.width * point.y) + point.x];
        int red = Color.red(i) + Color.green(i);
        Integer valueOf = Integer.valueOf((Color.blue(i) + red) / 3);
        Point point2 = (Point) obj;
        int i2 = this.pixels[(this.width * point2.y) + point2.x];
        int red2 = Color.red(i2) + Color.green(i2);
        // The second point's brightness is compared with the first's, which reverses the natural
        // order. For example, (255,255,255) gives 255 and (30,60,90) gives 60, so the white point
        // comes first. Equal brightness returns 0.
        return ComparisonsKt.compareValues(valueOf, Integer.valueOf((Color.blue(i2) + red2) / 3));
    }
}
