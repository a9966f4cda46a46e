/*
 * Receives the date chosen in a DatePickerDialog, stores it in the report's start or end fields
 * depending on mode, and shows it in the text view as day/month/year.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nornenix.NPAEPSReport;

import kotlin.jvm.internal.Intrinsics;

public final class AepsDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int mode;
    public final NPAEPSReport report;
    public final TextView view;

    public AepsDateSetListener(NPAEPSReport nPAEPSReport, TextView textView, int i) {
        this.mode = i;
        this.report = nPAEPSReport;
        this.view = textView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        NPAEPSReport report = this.report;
        // Mode 0 writes the from fields and every other mode writes the to fields.
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(report, "this$0");
                report.fromDay = i3;
                // The picker delivers a 0-based month, so 1 is added to keep the report's 1-based
                // form, which the click listener undoes when it reopens the dialog.
                report.fromMonth = i2 + 1;
                report.fromYear = i;
                // Parts are appended without zero padding: day 5 at month index 0 is shown as
                // "5/1/<year>".
                this.view.setText(new StringBuilder().append(report.fromDay).append("/").append(report.fromMonth).append("/").append(report.fromYear));
                return;
            default:
                Intrinsics.checkNotNullParameter(report, "this$0");
                report.toDay = i3;
                report.toMonth = i2 + 1;
                report.toYear = i;
                this.view.setText(new StringBuilder().append(report.toDay).append("/").append(report.toMonth).append("/").append(report.toYear));
                return;
        }
    }
}
