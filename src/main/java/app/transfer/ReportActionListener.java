package app.transfer;

import app.adapter.ReportAdapter2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Refund button of a report row: the adapter's listener gets the row and its index. code is 0 for
 * common DMR rows and 1 for NPP rows.
 */
public final class ReportActionListener implements Function1 {
    public final ReportAdapter2 owner;
    public final Object item;
    public final int index;
    public final int code;

    public ReportActionListener(ReportAdapter2 owner, Object item, int index, int code) {
        this.owner = owner;
        this.item = item;
        this.index = index;
        this.code = code;
    }

    @Override
    public Object invoke(Object view) {
        ((Function2) owner.listener).invoke(item, index);
        return Unit.INSTANCE;
    }
}
