/*
 * Builds a table, indexed by ActionKind ordinal, that a switch reads; ordinal 24 is the only entry
 * set, so it alone selects case 1 and every other kind falls to the default branch.
 */
package app.callbacks;

import app.core.types.ActionKind;

public abstract class ApiCallTypeMap {
    // Maps ActionKind ordinals to switch case labels.
    public static final int[] $SwitchMap$app$core$types$ActionKind;

    static {
        int[] is = new int[ActionKind.values().length];
        try {
            is[24] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$core$types$ActionKind = is;
    }
}
