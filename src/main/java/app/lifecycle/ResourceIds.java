/*
 * Holds two public static int arrays of resource attribute ids for other code to read; the
 * abstract class has no other members.
 */
package app.lifecycle;

/**
 * Attribute id arrays used for styled attributes.
 */
public abstract class ResourceIds {
    /**
     * Nine consecutive ids in ascending order.
     */
    public static final int[] themeAttrs = {2130969007, 2130969008, 2130969009,
            2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015};
    /**
     * Nineteen smaller ids in ascending order, then seventeen larger ones, also ascending.
     */
    public static final int[] viewAttrs = {16842766, 16842901, 16842904, 16842964,
            16842965, 16842998, 16843087, 16843088, 16843091, 16843092, 16843094, 16843104,
            16843121, 16843296, 16843666, 16843667, 16843692, 16844091, 16844092,
            2130969297, 2130969298, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969630, 2130969645, 2130969648, 2130969649, 2130969651,
            2130969653, 2130969655, 2130969770, 2130969790, 2130969791};
}
