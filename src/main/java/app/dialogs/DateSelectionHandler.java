/*
 * Date-picker callback that wraps the picked epoch-millisecond timestamp in a Date and passes it
 * to dateCallback. It then gives that Date to the host fragment with a dd/MM/yyyy formatter in the
 * default locale and the isFrom flag.
 */
package app.dialogs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DateSelectionHandler implements Function1 {
    public final Function1 dateCallback;
    public final FilterReportFragment host;
    public final boolean isFrom;

    public DateSelectionHandler(Function1 dateCallback, FilterReportFragment host, boolean isFrom) {
        this.dateCallback = dateCallback;
        this.host = host;
        this.isFrom = isFrom;
    }

    @Override
    public final Object invoke(Object value) {
        // A null value throws NullPointerException on unboxing, and a value that is not a Long
        // throws ClassCastException.
        long timestamp = (Long) value;
        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Date chosenDate = new Date(timestamp);
        // The callback gets the chosen Date before the host is given the same date and
        // formatter.
        dateCallback.invoke(chosenDate);
        host.applyDateOffset(chosenDate, isFrom, dateFormatter);
        return Unit.INSTANCE;
    }
}
