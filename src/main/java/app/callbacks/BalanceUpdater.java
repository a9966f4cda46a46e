/*
 * Applies a balance response to the shared UserSession. invoke copies the DISCOUNT and OS fields
 * into the session's commission and outstanding values, then posts a balance to the session's
 * LiveData. Both switch branches do the same work, so caseIndex does not change the result. When
 * the response has no BALANCE key, the balance already held is posted again.
 */
package app.callbacks;

import androidx.lifecycle.MutableLiveData;

import com.norvoria.activity.ParentActivity;
import kotlin.jvm.functions.Function0;
import app.core.types.UserSession;
import kotlin.Unit;

import org.json.JSONObject;

public final class BalanceUpdater implements Function0 {
    public final int caseIndex;
    /**
     * Read directly by invoke through optString, so it must not be null when invoke runs.
     */
    public final JSONObject response;

    public BalanceUpdater(JSONObject response, int caseIndex) {
        this.caseIndex = caseIndex;
        this.response = response;
    }

    @Override
    public final Object invoke() {
        int index = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        JSONObject response = this.response;
        switch (index) {
            case 0:
                {
                    int zero = ParentActivity.zeroCode;
                    UserSession session = UserSession.INSTANCE;
                    session.getClass();
                    MutableLiveData balanceData = UserSession.balanceData;
                    // Read before any update so that it can serve as the BALANCE fallback. If no
                    // balance was ever set, this is null and the fallback becomes the text "null".
                    String currentBalance = (String) balanceData.getValue();

                    // A missing DISCOUNT or OS key gives 0.00, so these setters receive that text
                    // rather than an absent value.
                    String discount = response.optString("DISCOUNT", "0.00");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(discount, "optString(...)");
                    session.setCommission(discount);

                    String os = response.optString("OS", "0.00");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(os, "optString(...)");
                    session.setOutstanding(os);

                    // postValue can be called off the main thread; observers get the new balance
                    // later on the main thread, not before invoke returns. For example, if the
                    // response lacks BALANCE and the held value is 120.50, then 120.50 is posted
                    // again.
                    balanceData.postValue(response.optString("BALANCE", "" + currentBalance));
                    return unit;
                }

            default:
                {
                    int zero = ParentActivity.zeroCode;
                    UserSession session = UserSession.INSTANCE;
                    session.getClass();
                    MutableLiveData balanceData = UserSession.balanceData;
                    String currentBalance = (String) balanceData.getValue();

                    String discount = response.optString("DISCOUNT", "0.00");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(discount, "optString(...)");
                    session.setCommission(discount);

                    String os = response.optString("OS", "0.00");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(os, "optString(...)");
                    session.setOutstanding(os);

                    balanceData.postValue(response.optString("BALANCE", "" + currentBalance));
                    return unit;
                }
        }
    }
}
