package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.dialogs.AlertHelper;
import kotlin.Unit;

/** Checks that a companion app (an RD service) is installed, and offers its store page when it is not. */
public final class AppInstallChecker {
    public static boolean ensureInstalled(Activity activity, String packageName, String appName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            AlertHelper.showConfirm(activity, appName + " is not installed. Do you want to install it?", true, () -> {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                return Unit.INSTANCE;
            });
            return false;
        }
    }
}
