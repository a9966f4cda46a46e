/*
 * Callback contract that is handed only the ActionKind of a call, with no result.
 */
package app.callbacks;

import app.core.types.ActionKind;

public interface ApiCallTypeListener {
    void onCallType(ActionKind actionKind);
}
