package models;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What a screen is opened with, under the intent extra "NAV_DATA": the title for its toolbar and
 * the values the caller passes on.
 */
public final class NavData implements Serializable {
    public String title;
    public HashMap<String, Object> extras;
    /** The same map as extras, under the name the money-transfer screen reads. */
    public HashMap<String, Object> params;

    public NavData(String title, HashMap<String, Object> extras) {
        this.title = title;
        this.extras = extras;
        this.params = extras;
    }

    /** Bit 4 of defaults marks extras as not given: it is then a new empty map. */
    public NavData(String title, HashMap extras, int defaults) {
        this(title, (defaults & 4) != 0 || extras == null ? new HashMap() : extras);
    }
}
