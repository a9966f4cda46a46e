/*
 * Handles a JSON response for the home page in one of two ways chosen by mode. Mode 0 ignores the
 * body and calls finishWithMessage, and any other mode passes the body, together with the
 * aadharpay string resource, to NPHomePage.handleHomeStatus.
 */
package app.listeners;

import com.norvoria.R;
import com.nornenix.NPHomePage;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.network.JsonResponseCallback;

public final class HomePageCallback implements JsonResponseCallback {
    public final int mode;
    public final NPHomePage page;

    public HomePageCallback(NPHomePage page, int i) {
        this.mode = i;
        this.page = page;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        switch (this.mode) {
            case 0:
                NPHomePage obj = this.page;
                obj.finishWithMessage();
                return;
            default:
                // The label is read from resources when the response arrives, so it follows the
                // page's current configuration.
                String string = this.page.getResources().getString(R.string.aadharpay);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.aadharpay)");
                NPHomePage.handleHomeStatus(this.page, jSONObject, string);
                return;
        }
    }
}
