package app.events;

import android.content.Intent;

import java.io.Serializable;

import models.NavData;

/**
 * Reads a screen's "NAV_DATA" extra with the typed getSerializableExtra of API 33 and later
 * (callers use the untyped form below 33).
 */
public final class IntentCompat {
    public static Serializable getSerializable(Intent intent) {
        return intent.getSerializableExtra("NAV_DATA", NavData.class);
    }

    public static Serializable getSerializableNavData(Intent intent) {
        return getSerializable(intent);
    }

    public static Serializable getNavData(Intent intent) {
        return getSerializable(intent);
    }

    public static Serializable getSerializableCompat(Intent intent) {
        return getSerializable(intent);
    }

    public static Serializable getSerializableExtra(Intent intent) {
        return getSerializable(intent);
    }
}
