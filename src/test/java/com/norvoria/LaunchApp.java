package com.norvoria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * "Start the app": not a test (not matched by surefire's default includes).
 * Run with:  mvn -q -Prun test
 * Starts the back-end stand-in (backend.url points at it), the application class of the manifest,
 * then the LAUNCHER activity when the manifest has one, prints the visible texts of its view tree and saves target/screenshots/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // The host starts the providers the manifest declares (Robolectric leaves that to the test).
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.norvoria.firebaseinitprovider");
        BackendServer server = BackendServer.start();
        System.setProperty("backend.url", server.url());
        AppDriver.online();
        System.out.println("== back-end stand-in at " + server.url() + ": member 9876543210, password pass@123");
        Context ctx = RuntimeEnvironment.getApplication();
        System.out.println("== application " + ctx.getApplicationContext().getClass().getName() + " started");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("== the manifest has no launcher activity yet");
            return;
        }
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        System.out.println("== launching " + launcher.getName());
        try (ActivityController<? extends Activity> controller =
                     Robolectric.buildActivity(launcher, main.setClassName(ctx, launcher.getName())).setup()) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity activity = controller.get();
            dump(activity.getWindow().getDecorView(), 0);
            File png = Screenshots.writePng(Screenshots.capture(activity), "launch.png");
            System.out.println("== screenshot: " + png.getAbsolutePath());
        }
    }

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
