package app.callbacks;

import androidx.lifecycle.c0_2;

import com.norvoria.activity.ParentActivity;
import me.a_2;
import app.core.types.UserSession;
import yd.m_2;

import org.json.JSONObject;

/**
 * Copies balance figures from a response into the user session. Both caseIndex branches run the
 * same update.
 */
public final class BalanceUpdater implements a_2 {
    public final int caseIndex;
    public final JSONObject response;

    public BalanceUpdater(JSONObject response, int caseIndex) {
        this.caseIndex = caseIndex;
        this.response = response;
    }

    @Override
    public final Object a() {
        int index = this.caseIndex;
        m_2 unit = m_2.a;
        JSONObject response = this.response;
        switch (index) {
            case 0:
                {
                    int zero = ParentActivity.zeroCode;
                    UserSession session = UserSession.INSTANCE;
                    session.getClass();
                    c0_2 balanceData = UserSession.balanceData;
                    // Read first so the current balance can serve as the fallback when BALANCE is
                    // absent.
                    String currentBalance = (String) balanceData.d();

                    // DISCOUNT and OS default to "0.00" when absent. Either way they overwrite the
                    // previous commission and outstanding values.
                    String discount = response.optString("DISCOUNT", "0.00");
                    ne.i.d(discount, "optString(...)");
                    session.setCommission(discount);

                    String os = response.optString("OS", "0.00");
                    ne.i.d(os, "optString(...)");
                    session.setOutstanding(os);

                    // A missing BALANCE keeps the current balance, passed in its string form.
                    balanceData.g(response.optString("BALANCE", "" + currentBalance));
                    return unit;
                }

            default:
                {
                    int zero = ParentActivity.zeroCode;
                    UserSession session = UserSession.INSTANCE;
                    session.getClass();
                    c0_2 balanceData = UserSession.balanceData;
                    String currentBalance = (String) balanceData.d();

                    String discount = response.optString("DISCOUNT", "0.00");
                    ne.i.d(discount, "optString(...)");
                    session.setCommission(discount);

                    String os = response.optString("OS", "0.00");
                    ne.i.d(os, "optString(...)");
                    session.setOutstanding(os);

                    balanceData.g(response.optString("BALANCE", "" + currentBalance));
                    return unit;
                }
        }
    }
}
