/*
 * Handles an SMS Retriever broadcast for the login screen. It checks the action and the Status
 * extra, then acts on the status code. On code 0 it looks for the first standalone six-digit run
 * in the message and passes it to the code handler, or calls the no-code callback when none is
 * found. Code 15 runs the timeout action. After any broadcast that carries a Status, the receiver
 * stored in the binding is unregistered from the LoginActivity and the reference is cleared.
 */
package app.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import app.databinding.ActivityBinding;

import app.callbacks.LoginAction;
import app.callbacks.MultiTaskCallback;

import app.core.ActionHandler;

import com.norvoria.activity.LoginActivity;
import com.google.android.gms.common.api.Status;

import kotlin.jvm.internal.Intrinsics;

public final class SmsReceiver extends BroadcastReceiver {

    public final ActivityBinding binding;
    public final ActionHandler codeHandler;
    public final MultiTaskCallback noCodeCallback;
    public final LoginAction timeoutAction;

    public SmsReceiver(ActivityBinding binding, ActionHandler codeHandler, MultiTaskCallback noCodeCallback, LoginAction timeoutAction) {
        this.binding = binding;
        this.codeHandler = codeHandler;
        this.noCodeCallback = noCodeCallback;
        this.timeoutAction = timeoutAction;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent and a null action both compare unequal to the SMS_RETRIEVED action, so a
        // null intent returns here before its extras are read.
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.google.android.gms.auth.api.phone.SMS_RETRIEVED")) {
            return;
        }
        BaseBundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // A missing or non-Status extra ends handling here, and the receiver is not unregistered.
        Object statusExtra = extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
        Status status = statusExtra instanceof Status ? (Status) statusExtra : null;
        if (status == null) {
            return;
        }
        int statusCode = status.getStatusCode();
        ActivityBinding binding = this.binding;
        // Non-zero codes other than 15 run no callback but still reach the unregister step below.
        if (statusCode != 0) {
            if (statusCode == 15) {
                this.timeoutAction.invoke();
            }
        } else {
            String string = extras.getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            // A null or empty message on success runs neither callback, but unregistering still
            // happens.
            if (string != null && string.length() != 0) {
                binding.getClass();
                // The word boundaries reject longer digit runs: "code 1234567" finds nothing,
                // while "code 123456." yields "123456". Only the first match is used.
                kotlin.text.MatchResult match = new kotlin.text.Regex("\\b\\d{6}\\b").find(string, 0);
                String code = match != null ? match.getValue() : null;
                if (code != null) {
                    this.codeHandler.invoke(code);
                } else {
                    this.noCodeCallback.invoke(null);
                }
            }
        }
        // binding.receiver holds whatever receiver was registered on the activity, and it is cast
        // without checking that it is this instance.
        SmsReceiver registered = (SmsReceiver) binding.receiver;
        if (registered != null) {
            try {
                ((LoginActivity) binding.activity).unregisterReceiver(registered);
            } catch (Exception e) {
                // Failures while unregistering are ignored.
            }
            // The reference is cleared even when unregistering throws, so a later broadcast finds
            // null and skips this step.
            binding.receiver = null;
        }
    }
}
