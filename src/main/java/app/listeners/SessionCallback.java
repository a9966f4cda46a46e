package app.listeners;

import com.nornenix.NPUtilityService;

import app.network.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Reply to the session close sent when leaving the utility service screen (kind 0): whatever the
 * reply, the screen returns its result and closes.
 */
public final class SessionCallback implements JsonResponseCallback {
    public final int kind;
    public final NPUtilityService activity;

    public SessionCallback(int kind, NPUtilityService activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.finishWithResult(activity);
    }
}
