package activityresult;

import common.ResultContract;

/**
 * Couples a result callback with the contract used to parse results for it; the constructor takes
 * the contract first.
 */
public final class CallbackContractPair {
    public final ActivityResultCallback callback;
    public final ResultContract contract;

    public CallbackContractPair(ResultContract resultContract, ActivityResultCallback activityResultCallback) {
        this.callback = activityResultCallback;
        this.contract = resultContract;
    }
}
