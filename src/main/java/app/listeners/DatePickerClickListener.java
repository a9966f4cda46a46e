package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.nornenix.NP_IPCreditcardReport;

/**
 * Date fields of the credit-card bill report: mode 0 picks the from date (year, month, day), any
 * other mode the to date (defaultYear, defaultMonth, defaultDay). The picked day is written back
 * to the screen and shown as d/M/yyyy.
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final NP_IPCreditcardReport report;
    public final TextView view;
    public final int mode;

    public DatePickerClickListener(NP_IPCreditcardReport report, TextView view, int mode) {
        this.report = report;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void onClick(View clicked) {
        NP_IPCreditcardReport report = this.report;
        TextView view = this.view;
        if (this.mode == 0) {
            new DatePickerDialog(report, (picker, year, month, day) -> {
                report.day = day;
                report.month = month + 1;
                report.year = year;
                view.setText(report.day + "/" + report.month + "/" + report.year);
            }, report.year, report.month - 1, report.day).show();
        } else {
            new DatePickerDialog(report, (picker, year, month, day) -> {
                report.defaultDay = day;
                report.defaultMonth = month + 1;
                report.defaultYear = year;
                view.setText(report.defaultDay + "/" + report.defaultMonth + "/" + report.defaultYear);
            }, report.defaultYear, report.defaultMonth - 1, report.defaultDay).show();
        }
    }
}
