package app.views;

import java.util.HashMap;

/**
 * Operator names by the first three digits of a mobile number, read by the mobile input to label
 * the number's operator. Nothing in the app fills it, so no label is shown.
 */
public final class OperatorMap {
    public static final HashMap prefixMap = new HashMap();

    private OperatorMap() {
    }
}
