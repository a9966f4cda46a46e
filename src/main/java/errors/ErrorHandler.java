package errors;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Failure listener of a background task (kind 6: fetching the messaging token), which only logs it. */
public final class ErrorHandler implements OnFailureListener {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        Log.w("ErrorHandler", "Fetching FCM registration token failed", e);
    }
}
