package app.callbacks;

import app.core.types.ActionKind;

/**
 * Switch table of TopReqListHandler: the list request (OTHER) parses rows (branch 1); every other
 * request kind takes the default branch.
 */
public final class TopReqListTypeMap {
    public static final int[] $SwitchMap$app$core$types$ActionKind;

    static {
        int[] map = new int[ActionKind.values().length];
        map[ActionKind.OTHER.ordinal()] = 1;
        $SwitchMap$app$core$types$ActionKind = map;
    }
}
