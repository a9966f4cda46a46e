/*
 * Compares points along one axis chosen by mode: mode 0 orders them by ascending y, and every
 * other mode by ascending x.
 */
package app.listeners;

import android.graphics.Point;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PointAxisComparator implements Comparator {
    public final int mode;

    public PointAxisComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Equal values on the chosen axis return 0 without checking the other coordinate, so a
        // stable sort keeps such points in their previous order.
        switch (this.mode) {
            case 0:
                return ComparisonsKt.compareValues(Integer.valueOf(((Point) obj).y), Integer.valueOf(((Point) obj2).y));
            case 1:
                return ComparisonsKt.compareValues(Integer.valueOf(((Point) obj).x), Integer.valueOf(((Point) obj2).x));
            default:
                return ComparisonsKt.compareValues(Integer.valueOf(((Point) obj).x), Integer.valueOf(((Point) obj2).x));
        }
    }
}
