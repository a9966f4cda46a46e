package b8;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Where the in-app review can't be shown: opens the app's store page instead. */
public final class ActivityHelper {
    public static void finishWithError(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
