/*
 * Opens a DatePickerDialog seeded from the report screen's stored start or end date and passes the
 * chosen date to a PaytmUpiDateSetListener created with the matching mode.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.nornenix.NPPaytmUPIReport;

public final class PaytmUpiDatePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final NPPaytmUPIReport report;
    public final TextView view;

    public PaytmUpiDatePickerClickListener(NPPaytmUPIReport nPPaytmUPIReport, TextView textView, int i) {
        this.mode = i;
        this.report = nPPaytmUPIReport;
        this.view = textView;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 edits the from date and passes set-listener mode 0, and any other mode edits the
        // to date with set-listener mode 1, so here the two classes' modes line up one to one.
        switch (this.mode) {
            case 0:
                NPPaytmUPIReport reportScreen = this.report;
                PaytmUpiDateSetListener listener = new PaytmUpiDateSetListener(reportScreen, this.view, 0);
                int fromYear = reportScreen.fromYear;
                // Stored months are 1-based but the dialog counts from 0, so a stored 12 opens the
                // picker at index 11, December.
                int fromMonth = reportScreen.fromMonth - 1;
                int fromDay = reportScreen.fromDay;
                new DatePickerDialog(reportScreen, listener, fromYear, fromMonth, fromDay).show();
                return;
            default:
                reportScreen = this.report;
                listener = new PaytmUpiDateSetListener(reportScreen, this.view, 1);
                int toYear = reportScreen.toYear;
                int toMonth = reportScreen.toMonth - 1;
                int toDay = reportScreen.toDay;
                new DatePickerDialog(reportScreen, listener, toYear, toMonth, toDay).show();
                return;
        }
    }
}
