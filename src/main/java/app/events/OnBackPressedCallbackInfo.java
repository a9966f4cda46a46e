/*
 * Value holder pairing an OnBackPressedCallback with an optional owner, compared on both fields so
 * that equal pairs match in hash-based collections.
 */
package app.events;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public final class OnBackPressedCallbackInfo {
    public final OnBackPressedCallback callback;
    public final Object owner;

    /**
     * The callback must be non-null, while owner may be null.
     */
    public OnBackPressedCallbackInfo(LifecycleOwner owner, OnBackPressedCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(onBackPressedCallback, "callback");
        this.callback = onBackPressedCallback;
        this.owner = owner;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof OnBackPressedCallbackInfo) {
            OnBackPressedCallbackInfo that = (OnBackPressedCallbackInfo) other;
            return Intrinsics.areEqual(this.callback, that.callback) && Intrinsics.areEqual(this.owner, that.owner);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: the callback hash times 31 plus the owner's hash, or plus 0 for a
        // null owner; for example, callback hash 2 and owner hash 5 give 67.
        return (this.owner == null ? 0 : this.owner.hashCode()) + (this.callback.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}
