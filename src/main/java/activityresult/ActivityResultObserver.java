/*
 * Ties one registered result key to a lifecycle owner. When the owner starts, it puts the callback
 * and contract into the registry's key-to-callback map and hands over any results stored for the
 * key. When the owner stops, it withdraws the callback, and when the owner is destroyed, it
 * unregisters the key. The registry's maps and pending bundle are shared state that this observer
 * changes directly.
 */
package activityresult;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import common.ResultContract;

import compat.BundleHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import registry.ResultRegistry;

public final class ActivityResultObserver implements LifecycleEventObserver {
    public final ResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ResultContract contract;

    public ActivityResultObserver(ResultRegistry resultRegistry, String str, ActivityResultCallback activityResultCallback, ResultContract resultContract) {
        this.registry = resultRegistry;
        this.key = str;
        this.callback = activityResultCallback;
        this.contract = resultContract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        ResultRegistry resultRegistry = this.registry;
        Map keyToCallback = resultRegistry.keyToCallback;
        Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
        String str = this.key;
        ResultContract resultContract;
        Bundle pendingResults;
        ActivityResult activityResult;
        if (startEvent == event) {
            pendingResults = resultRegistry.pendingResults;
            LinkedHashMap parsedPendingResults = resultRegistry.parsedPendingResults;
            ActivityResultCallback activityResultCallback = this.callback;
            resultContract = this.contract;
            // The pair is stored first, so the key has an active callback entry before any stored
            // result is handed over.
            keyToCallback.put(str, new CallbackContractPair(resultContract, activityResultCallback));
            // An already parsed result is removed from the map before the callback runs, so it is
            // delivered once even if the callback touches the registry again.
            if (parsedPendingResults.containsKey(str)) {
                Object obj2 = parsedPendingResults.get(str);
                parsedPendingResults.remove(str);
                activityResultCallback.onActivityResult(obj2);
            }
            // A raw ActivityResult kept in the bundle is converted through the contract from its
            // Intent and code. If both a parsed and a raw result exist for the key, the callback
            // fires twice, parsed first.
            activityResult = (ActivityResult) BundleHelper.getParcelable(pendingResults, str);
            if (activityResult != null) {
                pendingResults.remove(str);
                int i = activityResult.resultCode;
                activityResultCallback.onActivityResult(resultContract.parseResult(activityResult.data, i));
            }
        } else {
            Lifecycle.Event stopEvent = Lifecycle.Event.ON_STOP;
            if (stopEvent == event) {
                // Only the callback is dropped on stop; the key stays registered here until the
                // destroy event calls unregister.
                keyToCallback.remove(str);
            } else {
                Lifecycle.Event destroyEvent = Lifecycle.Event.ON_DESTROY;
                if (destroyEvent == event) {
                    resultRegistry.unregister(str);
                }
            }
        }
    }
}
