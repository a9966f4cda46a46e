package handlers;

import android.graphics.Point;

import java.util.Comparator;

/**
 * Orders document corner points: kind 0 top to bottom (by y), any other kind left to right (by x).
 */
public final class PointComparator implements Comparator<Point> {
    public final int kind;

    public PointComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Point a, Point b) {
        if (this.kind == 0) {
            return Integer.compare(a.y, b.y);
        }
        return Integer.compare(a.x, b.x);
    }
}
