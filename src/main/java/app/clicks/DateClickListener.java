package app.clicks;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date field of the UPI ATM onboarding form (kind 0: the date of birth on the PAN): opens a date
 * picker on the date held in the calendar and shows the picked date as dd/MM/yyyy.
 */
public final class DateClickListener implements View.OnClickListener {
    public final int kind;
    public final UPICollectBottomSheet sheet;
    public final Calendar calendar;

    public DateClickListener(int kind, UPICollectBottomSheet sheet, Calendar calendar) {
        this.kind = kind;
        this.sheet = sheet;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        new DatePickerDialog(sheet.requireActivity(), (picker, year, month, day) -> {
            calendar.set(year, month, day);
            sheet.dobView.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
