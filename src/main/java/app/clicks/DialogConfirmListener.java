package app.clicks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Yes of a confirmation asked by the UPI ATM sheet. Kind 2: discard the changes and close the
 * sheet.
 */
public final class DialogConfirmListener implements Function0<Unit> {
    public final int kind;
    public final UPICollectBottomSheet sheet;

    public DialogConfirmListener(int kind, UPICollectBottomSheet sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public Unit invoke() {
        sheet.closeForm();
        return Unit.INSTANCE;
    }
}
