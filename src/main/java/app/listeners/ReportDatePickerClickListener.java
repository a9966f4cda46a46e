/*
 * Opens a DatePickerDialog seeded from the utility transaction report's stored start or end date
 * and passes the chosen date to a ReportDateSetListener, which updates that date and the text
 * view.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.nornenix.NPOtherUtilitytransactionReport;

public final class ReportDatePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final NPOtherUtilitytransactionReport report;
    public final TextView view;

    public ReportDatePickerClickListener(NPOtherUtilitytransactionReport nPOtherUtilitytransactionReport, TextView textView, int i) {
        this.mode = i;
        this.report = nPOtherUtilitytransactionReport;
        this.view = textView;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 edits the from date with set-listener mode 0, and any other mode edits the to
        // date with mode 1, which matches the two branches of ReportDateSetListener.
        switch (this.mode) {
            case 0:
                NPOtherUtilitytransactionReport reportScreen = this.report;
                ReportDateSetListener listener = new ReportDateSetListener(reportScreen, this.view, 0);
                int fromYear = reportScreen.fromYear;
                // Months are stored 1-based but DatePickerDialog counts from 0, so a stored month
                // 1 opens at index 0, January.
                int fromMonth = reportScreen.fromMonth - 1;
                // The start day is kept in fromDayOfMonth, while the end day uses toDay.
                int fromDay = reportScreen.fromDayOfMonth;
                new DatePickerDialog(reportScreen, listener, fromYear, fromMonth, fromDay).show();
                return;
            default:
                reportScreen = this.report;
                listener = new ReportDateSetListener(reportScreen, this.view, 1);
                int toYear = reportScreen.toYear;
                int toMonth = reportScreen.toMonth - 1;
                int toDay = reportScreen.toDay;
                new DatePickerDialog(reportScreen, listener, toYear, toMonth, toDay).show();
                return;
        }
    }
}
