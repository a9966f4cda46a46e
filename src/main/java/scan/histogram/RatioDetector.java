package scan.histogram;

import com.google.zxing.oned.OneDReader;

/**
 * Base for ratio detectors. Holds the count and weight buffers that
 * subclasses fill, and helpers to adjust and validate counts.
 */
public abstract class RatioDetector extends OneDReader {

    /** Sizes of the count buffers. */
    static final int QUAD_DIVISION = 4;
    static final int OCT_DIVISION = 8;

    /** Accepted range for the share of the first two counts in the total. */
    static final float RATIO_MIN = 0.7916667F;
    static final float RATIO_MAX = 0.89285713F;

    public final int[] quadCounts = new int[QUAD_DIVISION];
    public final int[] octCounts = new int[OCT_DIVISION];
    public final float[] quadWeights = new float[QUAD_DIVISION];
    public final float[] quadTotals = new float[QUAD_DIVISION];
    /**
     * Each half holds half of the eight octant counts, four entries apiece.
     */
    public final int[] leftCounts = new int[octCounts.length / 2];
    public final int[] rightCounts = new int[octCounts.length / 2];

    /**
     * weights needs at least octCounts.length entries. Ties keep the lowest index, and the count
     * can go below zero.
     */
    public static void decrementMinBin(float[] weights, int[] octCounts) {
        int minBin = 0;
        float minValue = weights[0];
        for (int i = 1; i < octCounts.length; i++) {
            float weight = weights[i];
            if (weight < minValue) {
                minValue = weight;
                minBin = i;
            }
        }
        octCounts[minBin]--;
    }

    /**
     * Increments the count whose weight is the largest.
     */
    public static void incrementMaxBin(float[] weights, int[] octCounts) {
        // Ties keep the lowest index.
        int maxBin = 0;
        float maxValue = weights[0];
        for (int i = 1; i < octCounts.length; i++) {
            float weight = weights[i];
            if (weight > maxValue) {
                maxValue = weight;
                maxBin = i;
            }
        }
        octCounts[maxBin]++;
    }

    /**
     * Needs at least four entries. Only the first four set the ratio, but the balance check scans
     * them all. For example, 5, 4, 1, 1 gives 9 / 11 ≈ 0.818, and 5 < 10 × 1, so it passes.
     */
    public static boolean isValidRatio(int[] histogram) {
        int leftBlack = histogram[0] + histogram[1];
        int rightBlack = histogram[2] + histogram[3];
        // An all-zero start gives 0 / 0 = NaN, which fails both comparisons and returns false.
        float ratio = (float) leftBlack / (leftBlack + rightBlack);
        if (!(ratio >= RATIO_MIN && ratio <= RATIO_MAX)) {
            return false;
        }

        // Check that the histogram is not too unbalanced.
        int maxVal = Integer.MIN_VALUE;
        int minVal = Integer.MAX_VALUE;
        for (int i : histogram) {
            if (i > maxVal) {
                maxVal = i;
            }
            if (i < minVal) {
                minVal = i;
            }
        }
        // With non-negative counts, any zero entry makes this false.
        return maxVal < 10 * minVal;
    }
}
