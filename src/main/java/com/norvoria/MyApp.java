/*
 * Sets up process-wide state when the application starts. ButtonClickAction, a SessionStore and
 * the secure PIN preferences are placed in static holders, a shared SoundPool is built once, and
 * an ActivityLifecycleHandler is registered. It then reads the package's signing certificates and
 * passes each, with the package name, to DatePickedListener.computeHash. It logs the non-null
 * results. The static holders are filled here because Application.onCreate runs before any
 * activity is created, so screens can read them.
 */
package com.norvoria;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import actions.ButtonClickAction;

import app.transport.AppStateHolder;
import common.SecurePinStore;

import helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.ActivityLifecycleHandler;

import session.SessionStore;

import ui.DatePickedListener;
import ui.SoundPlayer;

public final class MyApp extends Application {
    /**
     * Starts as false and is shared by the whole process because it is static.
     */
    public static final MutableLiveData loadingState = new MutableLiveData(Boolean.FALSE);
    public static final AppHelper appHelper = new AppHelper();

    static {
        new Handler(Looper.getMainLooper());
    }

    public boolean inBackground;
    public Activity currentActivity;

    @Override
    public final void onCreate() {
        super.onCreate();

        ButtonClickAction.init(this);
        AppStateHolder.sessionStore = new SessionStore(this);

        SharedPreferences prefs =
                getApplicationContext().getSharedPreferences("secure_pin_prefs", MODE_PRIVATE);
        SecurePinStore.prefs = prefs;

        // Built only when no pool exists yet, so a repeated onCreate in the same process keeps the
        // existing pool; one stream means at most one sound plays at a time.
        if (SoundPlayer.soundPool == null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            SoundPlayer.soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(this));
        appHelper.getClass();
        List<String> list = new ArrayList<>();
        try {
            String packageName = getPackageName();
            SigningInfo signingInfo = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
            Intrinsics.checkNotNull(signingInfo);
            Signature[] signatures;
            // With several signers the current signer set is used; with one signer the certificate
            // history is used, which can hold more than one certificate after key rotation.
            if (signingInfo.hasMultipleSigners()) {
                signatures = signingInfo.getApkContentsSigners();
            } else {
                signatures = signingInfo.getSigningCertificateHistory();
            }
            Intrinsics.checkNotNull(signatures);
            for (Signature signature : signatures) {
                Intrinsics.checkNotNull(packageName);
                String signingInfoChars = signature.toCharsString();
                Intrinsics.checkNotNullExpressionValue(signingInfoChars, "toCharsString(...)");
                // The package name and each certificate's character form go into the hash; a null
                // result is skipped, so the list can be shorter than the certificate array.
                String Sha512 = DatePickedListener.computeHash(packageName, signingInfoChars);
                if (Sha512 != null) {
                    list.add(Sha512);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing package entry or a null from the null checks, is only
            // printed: onCreate continues and logs whatever was collected before the failure.
            e.printStackTrace();
        }
        // Each collected value is written at debug level under the tag TEST.
        for (String s : list) {
            Log.d("TEST", " " + s);
        }
    }
}
