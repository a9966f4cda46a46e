package com.nornenix;

import android.content.Intent;

import com.norvoria.R;

/**
 * OK on the dialogs that show the agent 2FA reply (androidx.lifecycle.i0.x, kinds 2 to 6: Success,
 * Error beside a "null" Success, Error, text without either key, text that is not JSON). Kinds 0
 * and 1 of the same screen's callbacks are the confirm step (app.listeners.ConfirmClickListener),
 * which posts the captured biometric data. As on the Aadhaar Pay screen, whose reply OKs
 * (app.listeners.AdharpayTask kinds 2 to 6) clear what its confirm step posts, every kind clears
 * the captured data, so the next 2FA request needs a new capture. OK on the Success (kind 2) goes
 * on to the service that asked for the 2FA (NPHomePage's "nextpagenm"), as NPHomePage opens it
 * when no 2FA is pending.
 */
public final class TwoFactorReplyAction implements Runnable {
    public final NPAepsFAAuthentication activity;
    public final int kind;

    public TwoFactorReplyAction(NPAepsFAAuthentication activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.activity.captureData = "";
        if (this.kind != 2) {
            return;
        }
        String next = String.valueOf(this.activity.getIntent().getStringExtra("nextpagenm"));
        Class<?> screen = next.equals(this.activity.getString(R.string.aeps)) ? NPAeps.class
                : next.equals(this.activity.getString(R.string.aadharpay)) ? NPAdharpay.class : null;
        if (screen != null) {
            Intent intent = new Intent(this.activity, screen);
            intent.putExtra("pagenm", "Home");
            if (screen == NPAeps.class) {
                intent.putExtra("isBack", true);
            }
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            this.activity.finish();
        }
    }
}
