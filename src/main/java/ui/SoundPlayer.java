package ui;

import android.media.SoundPool;

/**
 * The app's one sound pool, built when the app starts.
 */
public final class SoundPlayer {
    public static SoundPool soundPool;
}
