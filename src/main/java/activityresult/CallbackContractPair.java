/*
 * Plain holder coupling a result callback with the contract that parses results for it; the
 * constructor takes the contract first and the callback second.
 */
package activityresult;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public final class CallbackContractPair {
    public final ActivityResultCallback callback;
    public final ActivityResultContract contract;

    public CallbackContractPair(ActivityResultContract resultContract, ActivityResultCallback activityResultCallback) {
        this.callback = activityResultCallback;
        this.contract = resultContract;
    }
}
