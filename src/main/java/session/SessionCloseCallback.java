package session;

import com.nornenix.NPEditeProfile;

import app.network.JsonResponseCallback;

import org.json.JSONObject;

/**
 * Reply to the session close sent when leaving the agent profile screen (kind 22): whatever the
 * reply, the screen returns its result and closes.
 */
public final class SessionCloseCallback implements JsonResponseCallback {
    public final int kind;
    public final NPEditeProfile activity;

    public SessionCloseCallback(int kind, NPEditeProfile activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        NPEditeProfile.finishWithResult(activity);
    }
}
