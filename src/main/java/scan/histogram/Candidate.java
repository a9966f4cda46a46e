/*
 * Holds one scan candidate: its bin key, two points that share the weight as their second
 * coordinate, and its histogram; equality and hashing use only the key.
 */
package scan.histogram;

import com.google.zxing.ResultPoint;

public final class Candidate {
    public final int key;
    public final ResultPoint[] points;
    public final int[] sizes;

        /**
         * The histogram array is stored by reference, so later changes to it show through sizes.
         */
        public Candidate(int bin, int x, int y, int weight, int[] histogram) {
            points = new ResultPoint[]{new ResultPoint(x, weight), new ResultPoint(y, weight)};
            key = bin;
            sizes = histogram;
        }

    @Override
        public final boolean equals(Object o) {
            if (!(o instanceof Candidate)) {
                return false;
            }
            return key == ((Candidate) o).key;
        }

    @Override
        public final int hashCode() {
            return key;
        }
}
