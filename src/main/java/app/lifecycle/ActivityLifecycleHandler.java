/*
 * Receives activity lifecycle callbacks for one of two jobs, chosen by the constructor used and
 * stored in mode. In mode 0 the target is the application object: created and resumed activities
 * become its current activity, a stop marks it as in the background, and the next start after that
 * runs a lock check gated on the saved session preferences. In mode 1 the target is a deque of
 * message ids, and only activity creation does work: it reads the launching intent's message id
 * and analytics bundle, drops repeats, and logs a notification open. Every other callback does
 * nothing in mode 1.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.s0_2;

import com.google.firebase.messaging.MessagingAnalytics;

import app.transport.AppStateHolder;

import com.norvoria.MyApp;

import java.util.ArrayDeque;

import session.SessionStore;

import app.dialogs.AlertHelper;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Selects the behaviour of every callback: 0 for application-state tracking, 1 for
     * message-open handling; it is set once by the constructor.
     */
    public final int mode;
    /**
     * Holds a MyApp when mode is 0 and an ArrayDeque of String ids when mode is 1; each callback
     * casts it according to mode, so the two fields must stay consistent.
     */
    public final Object target;

    /**
     * Builds the mode-0 handler, which writes the current activity and the background flag into
     * the given application object.
     */
    public ActivityLifecycleHandler(MyApp app) {
        this.mode = 0;
        this.target = app;
    }

    // Remembers the ids of recently opened messages so each one is handled only once
    public ActivityLifecycleHandler() {
        this.mode = 1;
        // 10 is only the initial capacity of the deque, which grows as ids are added.
        this.target = new ArrayDeque<String>(10);
    }

    private void handleCreated(Activity activity) {
    }

    private void handleResumed(Activity activity) {
    }

    private void handlePaused(Activity activity) {
    }

    private void handleStopped(Activity activity) {
    }

    private void handleDestroyed(Activity activity) {
    }

    private void handleSaveState(Activity activity, Bundle outState) {
    }

    // ---- Callback routing ----

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "p0");
                MyApp app = (MyApp) target;
                // Recording the activity here, and again on resume, gives the session dialog in
                // onActivityStarted an activity to show on.
                app.currentActivity = activity;
                app.inBackground = false;
                break;
            default:
                // A null intent means nothing is checked or logged.
                Intent intent = activity.getIntent();
                if (intent != null) {
                    ArrayDeque<String> receivedMessages = (ArrayDeque<String>) target;
                    Bundle analyticsData = null;
                    try {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            String messageId = extras.getString("google.message_id");
                            // Falls back to the plain "message_id" key when "google.message_id" is
                            // absent.
                            if (messageId == null) {
                                messageId = extras.getString("message_id");
                            }
                            // A null or empty id skips de-duplication, so such intents are never
                            // recorded and can be logged on every creation.
                            if (!TextUtils.isEmpty(messageId)) {
                                // Returning here also skips the analytics below, so an activity
                                // re-created with the same intent logs the open only once.
                                if (receivedMessages.contains(messageId)) {
                                    // This message has already been processed, ignore it.
                                    return;
                                }
                                receivedMessages.add(messageId);
                            }

                            analyticsData = extras.getBundle("gcm.n.analytics_data");
                        }
                    } catch (RuntimeException e) {
                        Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e);
                        // The analytics data is null. Logic below will handle it.
                    }

                    // Only a "1" under "google.c.a.e" counts as a user event; a missing bundle, a
                    // missing key or any other value gives false, and nothing is logged.
                    boolean isUserEventPresent = analyticsData == null ? false : "1".equals(analyticsData.getString("google.c.a.e"));

                    if (isUserEventPresent) {
                        if (analyticsData != null) {
                            // A "1" under "google.c.a.tc" asks for conversion tracking; any other
                            // value only writes the debug line in the else branch.
                            if ("1".equals(analyticsData.getString("google.c.a.tc"))) {
                                FirebaseApp appInstance = FirebaseApp.getInstance();
                                // A connector found here cannot be used, so a non-null result fails the cast
                                if (appInstance.get(AnalyticsConnector.class) != null) {
                                    throw new ClassCastException();
                                }
                                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                                    Log.d(
                                            "FirebaseMessaging",
                                            "Received event with track-conversion=true. Setting user property and reengagement event");
                                }
                                Log.w(
                                        "FirebaseMessaging",
                                        "Unable to set user property for conversion tracking:  analytics library is missing");
                            } else if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                                Log.d(
                                        "FirebaseMessaging",
                                        "Received event with track-conversion=false. Do not set user property");
                            }
                        }

                        // Passes the whole analytics bundle to the messaging library to record the
                        // notification open.
                        MessagingAnalytics.logNotificationOpen(analyticsData);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "p0");
                MyApp app = (MyApp) this.target;
                // The flag is true here only when an activity stop came with no later create,
                // resume or pause, for example: stop sets true, the next start runs this check,
                // resume sets false.
                if (app.inBackground) {
                    SessionStore sessionStore = AppStateHolder.sessionStore;
                    // AppStateHolder must be initialised before any activity starts; each of the
                    // three reads below repeats this check and throws if it was not.
                    if (sessionStore == null) {
                        throw new IllegalStateException("Call init() first");
                    }
                    // A missing key reads as false, so the lock check is off unless the preference
                    // was saved as true.
                    boolean isBioLockEnabled = sessionStore.preferences.getBoolean("key_bio_lock", false);

                    if (isBioLockEnabled) {
                        SessionStore sessionStore2 = AppStateHolder.sessionStore;
                        if (sessionStore2 == null) {
                            throw new IllegalStateException("Call init() first");
                        }
                        String username = sessionStore2.preferences.getString("key_username", "");

                        // Both the username and the password must be non-empty; an empty or
                        // missing value falls through to the dialog.
                        if (!Intrinsics.areEqual(username, "")) {
                            SessionStore sessionStore3 = AppStateHolder.sessionStore;
                            if (sessionStore3 == null) {
                                throw new IllegalStateException("Call init() first");
                            }
                            if (!Intrinsics.areEqual(sessionStore3.preferences.getString("key_password", ""), "")) {
                                // Ask the UI to authenticate the user
                                Log.d("AppLifecycle", "App resumed from background - requesting authentication");
                                // Returning after the post skips the session-expired dialog.
                                MyApp.loadingState.postValue(Boolean.TRUE);
                                return;
                            }
                        }
                        // No saved username or password: show the session-expired dialog
                        Activity activity2 = app.currentActivity;
                        // Throws if neither onActivityCreated nor onActivityResumed has recorded
                        // an activity yet.
                        Intrinsics.checkNotNull(activity2);
                        AlertHelper.show(activity2, 3, "Session Warning!", "Session expired. Kindly log in again.", false, new s0_2(3, app));
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "p0");
                MyApp app = (MyApp) target;
                app.currentActivity = activity;
                app.inBackground = false;
                break;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "p0");
                ((MyApp) target).inBackground = false;
                break;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "p0");
                MyApp app = (MyApp) target;
                // The next start of any activity reads this flag to decide whether to run the lock
                // check.
                app.inBackground = true;
                break;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        switch (mode) {
            case 0:
                // Mode 0 only validates the arguments here; no state is written to the bundle.
                Intrinsics.checkNotNullParameter(activity, "p0");
                Intrinsics.checkNotNullParameter(outState, "p1");
                break;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "p0");
                break;
        }
    }
}
