/*
 * Callback contract that receives an ActionKind together with a string result for it.
 */
package app.callbacks;

import app.core.types.ActionKind;

public interface ApiCallResultListener {
    void onResult(ActionKind actionKind, String str);
}
