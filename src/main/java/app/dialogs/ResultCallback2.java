/*
 * Callback that receives a parameter map together with the ServiceType it applies to.
 */
package app.dialogs;

import app.core.types.ServiceType;

import java.util.HashMap;

public interface ResultCallback2 {
    void onResult(HashMap params, ServiceType serviceType);
}
