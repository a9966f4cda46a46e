/*
 * Holds an array with one slot per ServiceType constant, in which only ordinal 60 is set, to 1.
 */
package app.nav;

import app.core.types.ServiceType;

public abstract class NavigationTypeMap {
    // Switch table indexed by ServiceType ordinal.
    public static final int[] switchMap;

    static {
        int[] map = new int[ServiceType.values().length];
        try {
            map[60] = 1;
        } catch (NoSuchFieldError e) {
        }
        switchMap = map;
    }
}
