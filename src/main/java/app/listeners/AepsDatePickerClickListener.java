/*
 * Opens a DatePickerDialog seeded from one end of the report screen's stored date range and hands
 * the chosen date to an AepsDateSetListener, which writes it back into the report and shows it in
 * the given text view.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.nornenix.NPAEPSReport;

public final class AepsDatePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final NPAEPSReport report;
    public final TextView view;

    public AepsDatePickerClickListener(NPAEPSReport nPAEPSReport, TextView textView, int i) {
        this.mode = i;
        this.report = nPAEPSReport;
        this.view = textView;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 edits the end ("to") date and passes set-listener mode 1, while any other mode
        // edits the start ("from") date with set-listener mode 0, so the mode numbers of the two
        // classes are swapped.
        switch (this.mode) {
            case 0:
                NPAEPSReport reportScreen = this.report;
                AepsDateSetListener listener = new AepsDateSetListener(reportScreen, this.view, 1);
                int toYear = reportScreen.toYear;
                // The report keeps months 1-based but DatePickerDialog counts them from 0, so a
                // stored month 3 opens the picker at index 2, which is March.
                int toMonth = reportScreen.toMonth - 1;
                int toDay = reportScreen.toDay;
                new DatePickerDialog(reportScreen, listener, toYear, toMonth, toDay).show();
                return;
            default:
                reportScreen = this.report;
                listener = new AepsDateSetListener(reportScreen, this.view, 0);
                int fromYear = reportScreen.fromYear;
                int fromMonth = reportScreen.fromMonth - 1;
                int fromDay = reportScreen.fromDay;
                new DatePickerDialog(reportScreen, listener, fromYear, fromMonth, fromDay).show();
                return;
        }
    }
}
