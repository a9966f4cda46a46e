package app.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the JSON reply ({"STCODE":..,"STMSG":..}) of an NP module call made through
 * com.nornenix.MainActivity.
 */
public interface JsonResponseCallback {
    void onResponse(JSONObject response) throws JSONException;
}
