package app.callbacks;

import app.documents.DocumentType;

/**
 * Switch table of TopupReqActivity.handleResult: maps a DocumentType ordinal to its branch
 * number. Only the document picked for a topup request (OTHER) has a branch (1); every other type
 * maps to 0, the default branch.
 */
public final class TopupReqWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DocumentType.values().length];
        mapping[DocumentType.OTHER.ordinal()] = 1;
        $EnumSwitchMapping$0 = mapping;
    }
}
