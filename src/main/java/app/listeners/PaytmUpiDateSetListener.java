/*
 * Stores the day, month and year chosen in a date picker on fields of the report screen, then
 * shows that date in the given text view as day/month/year.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nornenix.NPPaytmUPIReport;

/** Date picked on the Paytm UPI report: mode 0 sets the from-date, any other mode the to-date. */
public final class PaytmUpiDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final NPPaytmUPIReport report;
    public final TextView view;
    public final int mode;

    public PaytmUpiDateSetListener(NPPaytmUPIReport report, TextView view, int mode) {
        this.report = report;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        NPPaytmUPIReport report = this.report;
        if (this.mode == 0) {
            report.fromDay = day;
            // DatePicker months are 0-based, so one is added: March arrives as 2 and is stored as
            // 3.
            report.fromMonth = month + 1;
            report.fromYear = year;
            // The text is built from the stored fields without zero padding, so day 5 with month
            // index 2 shows as 5/3/ followed by the year.
            this.view.setText(report.fromDay + "/" + report.fromMonth + "/" + report.fromYear);
        } else {
            report.toDay = day;
            report.toMonth = month + 1;
            report.toYear = year;
            this.view.setText(report.toDay + "/" + report.toMonth + "/" + report.toYear);
        }
    }
}
