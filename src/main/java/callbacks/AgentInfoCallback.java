package callbacks;

import android.widget.Spinner;
import android.widget.TextView;

import com.norvoria.R;
import com.nornenix.MainActivity;
import com.nornenix.NPEditeProfile;

import app.network.JsonResponseCallback;
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;

/** Reply to NPWA_GetAgentInfo: fills the agent profile form with the stored details. */
public final class AgentInfoCallback implements JsonResponseCallback {
    public final int kind;
    public final NPEditeProfile profile;

    public AgentInfoCallback(int kind, NPEditeProfile profile) {
        this.kind = kind;
        this.profile = profile;
    }

    @Override
    public void onResponse(JSONObject response) throws JSONException {
        if (response.getInt("STCODE") != 0) {
            MainActivity.showErrorDialog(R.drawable.nperror, profile, response.getString("STMSG"));
            return;
        }
        JSONObject info = response.getJSONObject("STMSG");
        show(R.id.npeditpro_fname, info.optString("FRNM"));
        show(R.id.npeditpro_agentname, info.optString("AGTNM"));
        show(R.id.npeditpro_address1, info.optString("ADD"));
        show(R.id.edt_npaadharno, info.optString("ADRNO"));
        show(R.id.edt_nppancard, info.optString("PANNO"));
        show(R.id.edt_nppincode, info.optString("PINCD"));
        show(R.id.npedt_emailiD, info.optString("EMLID"));
        show(R.id.npedt_pancardname, info.optString("PANNM"));
        show(R.id.npedt_dobpan, info.optString("PANDOB"));
        // The update request sends the address and city from these two values.
        profile.setPlaceholderTextX(info.optString("ADD"));
        profile.setPlaceholderTextZ(info.optString("CITY"));
        int state = Arrays.asList(profile.getResources().getStringArray(R.array.npstateID)).indexOf(info.optString("STTID"));
        if (state >= 0) {
            ((Spinner) profile.findViewCached(R.id.sp_npState)).setSelection(state);
        }
    }

    private void show(int id, String value) {
        ((TextView) profile.findViewCached(id)).setText(value);
    }
}
