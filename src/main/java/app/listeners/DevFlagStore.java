/*
 * Stores one integer setting under KEY_DEV in the private "MyAppPref" preferences file, and
 * several static getters read back that same stored value.
 */
package app.listeners;

import android.content.Context;

import java.lang.Runnable;

import com.nornenix.MainActivity;

public final class DevFlagStore implements Runnable {
    public final int kind;

    public DevFlagStore(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        int kind = this.kind;
    }

    private final void onCreateView() {
    }

    private final void onDestroy() {
    }

    private final void onPause() {
    }

    private final void onResume() {
    }

    private final void onStart() {
    }

    private final void onStop() {
    }

    public static int readDevFlag(MainActivity host) {
        // Mode 0 is Context.MODE_PRIVATE, and 0 is returned when nothing has been written yet.
        return host.getSharedPreferences("MyAppPref", 0).getInt("KEY_DEV", 0);
    }

    /** The RD service position stored by writeDevFlag, as the screens read it back. */
    public static int getSelectedPosition(MainActivity host) {
        return readDevFlag(host);
    }

    /**
     * Same value as readDevFlag and getSelectedPosition.
     */
    public static int getServiceIndex(MainActivity host) {
        return readDevFlag(host);
    }

    public static void writeDevFlag(Context ctx, int v) {
        // apply() writes to disk asynchronously, so the caller is not blocked, and reads in the
        // same process see the new value at once.
        ctx.getSharedPreferences("MyAppPref", 0).edit().putInt("KEY_DEV", v).apply();
    }
}
