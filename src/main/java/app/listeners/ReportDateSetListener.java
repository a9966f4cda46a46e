/*
 * Takes the date chosen in a DatePickerDialog, saves it as the report's start date for mode 0 or
 * its end date for any other mode, and shows it in the text view as day/month/year.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nornenix.NPOtherUtilitytransactionReport;

import kotlin.jvm.internal.Intrinsics;

public final class ReportDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final NPOtherUtilitytransactionReport report;
    public final TextView view;

    public ReportDateSetListener(NPOtherUtilitytransactionReport nPOtherUtilitytransactionReport, TextView textView, int i) {
        this.mode = i;
        this.report = nPOtherUtilitytransactionReport;
        this.view = textView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        NPOtherUtilitytransactionReport report = this.report;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(report, "this$0");
                report.fromDayOfMonth = i3;
                // The picker's month is 0-based, and adding 1 stores it 1-based, the form
                // ReportDatePickerClickListener subtracts 1 from when it reopens the dialog.
                // Picking month index 11, day 31 shows "31/12/<year>".
                report.fromMonth = i2 + 1;
                report.fromYear = i;
                // There is no zero padding, so day 3 at month index 3 is shown as "3/4/<year>".
                this.view.setText(new StringBuilder().append(report.fromDayOfMonth).append("/").append(report.fromMonth).append("/").append(report.fromYear));
                return;
            default:
                Intrinsics.checkNotNullParameter(report, "this$0");
                // End-date fields, kept in the same 1-based month form as the start date.
                report.toDay = i3;
                report.toMonth = i2 + 1;
                report.toYear = i;
                this.view.setText(new StringBuilder().append(report.toDay).append("/").append(report.toMonth).append("/").append(report.toYear));
                return;
        }
    }
}
