/*
 * One instance serves one date field: onClick opens a DatePickerDialog seeded from the report's
 * stored day, month and year, and the dialog calls onDateSet on the same instance. That callback
 * writes the picked values and their formatted string back to the report and into the bound
 * TextView, so the report's fields and the text always change together.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nornenix.NPUtilitytransactionReport;

/**
 * Date fields of NPUtilitytransactionReport: kind 0 picks the from-date, 1 the to-date. The picker opens on the date
 * held so far; the chosen date is kept 1-based by month and shown as day/month/year.
 */
public final class UtilityDatePickerListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    public final NPUtilitytransactionReport report;
    public final TextView view;
    public final int kind;

    public UtilityDatePickerListener(NPUtilitytransactionReport report, TextView view, int kind) {
        this.report = report;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        NPUtilitytransactionReport report = this.report;
        if (this.kind == 0) {
            // The dialog counts months from 0 while the report stores them from 1, hence the -1; a
            // stored month of 3 opens on March.
            new DatePickerDialog(report, this, report._year, report._month - 1, report._day).show();
        } else {
            new DatePickerDialog(report, this, report.tyear, report.tmonth - 1, report.tday).show();
        }
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        NPUtilitytransactionReport report = this.report;
        if (this.kind == 0) {
            report._year = year;
            // Converts back to 1-based: a month index of 0 is stored as 1.
            report._month = month + 1;
            report._day = day;
            // No zero padding, so day 5 of month 1 begins "5/1/".
            report.fromDate = report._day + "/" + report._month + "/" + report._year;
            this.view.setText(report.fromDate);
        } else {
            report.tyear = year;
            report.tmonth = month + 1;
            report.tday = day;
            report.endDate = report.tday + "/" + report.tmonth + "/" + report.tyear;
            this.view.setText(report.endDate);
        }
    }
}
