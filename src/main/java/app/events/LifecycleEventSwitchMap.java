/*
 * Lookup table from Lifecycle.Event ordinals to switch case numbers: ON_START is 1, ON_STOP is 2,
 * ON_DESTROY is 3, and every other event stays 0. Each NoSuchFieldError is caught, so a constant
 * missing at runtime leaves its slot at 0 instead of failing class loading.
 */
package app.events;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$m_2;

    static {
        int[] map = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$m_2 = map;
    }
}
