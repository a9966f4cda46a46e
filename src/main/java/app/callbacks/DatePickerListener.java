package app.callbacks;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

/**
 * OK on a MaterialDatePicker: the picked day (UTC millis) goes to the handler. Kind 0 is the
 * screens' date fields, kind 1 the report filter's from/to dates; both hand the value on as is.
 */
public final class DatePickerListener implements MaterialPickerOnPositiveButtonClickListener {
    public final Function1 handler;
    public final int kind;

    public DatePickerListener(Function1 handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        this.handler.invoke(selection);
    }
}
