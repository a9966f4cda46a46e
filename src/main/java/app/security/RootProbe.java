package app.security;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Data and helpers of the device root check (DeviceSecurityChecker): where an su binary is
 * usually found, the packages of common root managers, the system paths that must not be
 * writable, and a system property reader.
 */
public final class RootProbe {
    public static final String[] suPaths = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/.su",
            "/system/usr/we-need-root/su-backup", "/system/xbin/mu", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su"};
    public static final String[] rootPackages = {
            "com.noshufou.android.su", "com.thirdparty.superuser", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.zachspong.temprootremovejb", "com.ramdroid.appquarantine",
            "com.topjohnwu.magisk"};
    /** Packages of hook frameworks (Xposed, LSPosed, EdXposed, Substrate). */
    public static final java.util.List<String> hookFrameworkPackages = java.util.Arrays.asList(
            "de.robv.android.xposed.installer", "org.lsposed.manager", "io.github.lsposed.manager",
            "org.meowcat.edxposed.manager", "com.saurik.substrate", "top.canyie.dreamland.manager");
    public static final String[] systemPaths = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};

    public final Context context;

    public RootProbe(Context context) {
        this.context = context;
    }

    /** The value getprop prints for name, or null when nothing is printed. */
    public static String readSystemProp(String name) throws IOException {
        Process process = Runtime.getRuntime().exec(new String[]{"getprop", name});
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line = reader.readLine();
            return line == null ? null : line.trim();
        } finally {
            process.destroy();
        }
    }
}
