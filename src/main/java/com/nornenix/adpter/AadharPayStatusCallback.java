package com.nornenix.adpter;

import com.norvoria.R;
import com.nornenix.NPHomePage;

import app.adapter.MultiViewAdapter2;
import app.network.JsonResponseCallback;
import org.json.JSONObject;

/**
 * Reply to the agent 2FA status check made when the Aadhaar Pay tile of the NP home grid is
 * tapped: opens Aadhaar Pay, or agent authentication first, as the status says.
 */
public final class AadharPayStatusCallback implements JsonResponseCallback {
    public final int kind;
    public final MultiViewAdapter2 adapter;

    public AadharPayStatusCallback(int kind, MultiViewAdapter2 adapter) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(JSONObject response) {
        NPHomePage page = (NPHomePage) adapter.context;
        NPHomePage.handleHomeStatus(page, response, page.getResources().getString(R.string.aadharpay));
    }
}
