/*
 * Launches a result request under one registry key. It looks up the request code the registry
 * assigned to the key, marks the key as launched, and passes the code, contract and input to the
 * registry's onLaunch. The key must be registered before launch is called, and unregister releases
 * it through the same registry.
 */
package activityresult;

import common.ResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import registry.ResultRegistry;

public final class RegistryLauncher extends ActivityResultLauncher {
    public final int mode;
    public final ResultContract contract;
    public final ResultRegistry registry;
    public final String key;

    public RegistryLauncher(ResultRegistry resultRegistry, String str, ResultContract resultContract, int mode) {
        super();
        this.mode = mode;
        this.registry = resultRegistry;
        this.key = str;
        this.contract = resultContract;
    }

    @Override
    public final void launch(Object object) {
        int i = this.mode;
        ResultRegistry resultRegistry;
        ArrayList launchedKeys;
        LinkedHashMap keyToRequestCode;
        String str;
        Object obj;
        ResultContract resultContract;
        StringBuilder stringBuilder;
        int intValue;
        switch (i) {
            case 0:
                resultRegistry = this.registry;
                launchedKeys = resultRegistry.launchedKeys;
                keyToRequestCode = resultRegistry.keyToRequestCode;
                str = this.key;
                obj = keyToRequestCode.get(str);
                resultContract = this.contract;
                // A key with no request code in the registry cannot be launched; the
                // IllegalStateException names the contract and input to help trace the caller.
                if (obj == null) {
                    stringBuilder = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
                    stringBuilder.append(resultContract);
                    stringBuilder.append(" and input ");
                    stringBuilder.append(object);
                    stringBuilder.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    throw new IllegalStateException(stringBuilder.toString().toString());
                }
                intValue = ((Number) obj).intValue();
                // The key is marked launched before onLaunch runs; if onLaunch throws, the mark is
                // removed and the exception rethrown, so a failed launch leaves no key recorded as
                // in flight.
                launchedKeys.add(str);
                try {
                    resultRegistry.onLaunch(intValue, resultContract, object);
                    return;
                } catch (Exception e) {
                    launchedKeys.remove(str);
                    throw e;
                }
            default:
                // Performs the same lookup, launch marking and rollback as mode 0.
                resultRegistry = this.registry;
                launchedKeys = resultRegistry.launchedKeys;
                keyToRequestCode = resultRegistry.keyToRequestCode;
                str = this.key;
                obj = keyToRequestCode.get(str);
                resultContract = this.contract;
                if (obj == null) {
                    stringBuilder = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
                    stringBuilder.append(resultContract);
                    stringBuilder.append(" and input ");
                    stringBuilder.append(object);
                    stringBuilder.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    throw new IllegalStateException(stringBuilder.toString().toString());
                }
                intValue = ((Number) obj).intValue();
                launchedKeys.add(str);
                try {
                    resultRegistry.onLaunch(intValue, resultContract, object);
                } catch (Exception e) {
                    launchedKeys.remove(str);
                    throw e;
                }
        }
    }

    /**
     * Releases the key through the registry; this launcher keeps no state of its own that needs
     * clearing.
     */
    public void unregister() {
        this.registry.unregister(this.key);
    }
}
