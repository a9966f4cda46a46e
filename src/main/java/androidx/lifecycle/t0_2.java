/*
 * Gathers saved state for the entries of a map held by a lazily built u0_2. b() merges the state
 * restored from the registry into c once. a() writes c and each entry's saved bundle into a fresh
 * Bundle, then clears b, so the next b() reads the registry again.
 */
package androidx.lifecycle;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;

public final class t0_2 implements b2.d_2 {
    public boolean b;
    public Bundle c;
    public final b3.c_2 a;
    public final yd.k_2 d;

    public t0_2(b3.c_2 savedStateRegistry, e1_2 storeOwner) {
        this.a = savedStateRegistry;
        this.d = new yd.k_2(new s0_2(0, storeOwner));
    }

    @Override
    public final Bundle a() {
        yd.g_2[] pairArr = new yd.g_2[0];
        Bundle bundleOf = c8.u0_2.a((yd.g_2[]) Arrays.copyOf(pairArr, pairArr.length));
        Bundle bundle = this.c;
        if (bundle != null) {
            bundleOf.putAll(bundle);
        }
        // An entry's bundle replaces any key of the same name copied from c, but empty bundles are
        // skipped, so an older value in c for that key survives.
        for (Object item : ((u0_2) this.d.getValue()).b.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            Bundle saveState = ((j1.b0_2) ((o0_2) entry.getValue()).a.n).a();
            if (!saveState.isEmpty()) {
                bundleOf.putBundle(key, saveState);
            }
        }
        this.b = false;
        return bundleOf;
    }

    public final void b() {
        if (this.b) {
            return;
        }
        Bundle consumeRestoredState = this.a.g("androidx.lifecycle.internal.SavedStateHandlesProvider");
        yd.g_2[] pairArr = new yd.g_2[0];
        Bundle bundleOf = c8.u0_2.a((yd.g_2[]) Arrays.copyOf(pairArr, pairArr.length));
        Bundle bundle = this.c;
        if (bundle != null) {
            bundleOf.putAll(bundle);
        }
        if (consumeRestoredState != null) {
            bundleOf.putAll(consumeRestoredState);
        }
        this.c = bundleOf;
        this.b = true;
        // Forces the lazily created value to exist.
        u0_2 value = (u0_2) this.d.getValue();
    }
}
