package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nornenix.NPSettlementReport;

/**
 * Date fields of the settlement report: mode 0 is the from date, any other mode the to date. The
 * picker opens on the stored date; the chosen date is stored (months 1-based) and written into
 * the field as day/month/year.
 */
public final class SettlementDatePickerListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    public final NPSettlementReport report;
    public final TextView view;
    public final int mode;

    public SettlementDatePickerListener(NPSettlementReport report, TextView view, int mode) {
        this.report = report;
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void onClick(View clicked) {
        if (mode == 0) {
            new DatePickerDialog(report, this, report._year, report._month - 1, report._day).show();
        } else {
            new DatePickerDialog(report, this, report.tyear, report.tmonth - 1, report.tday).show();
        }
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        String date = day + "/" + (month + 1) + "/" + year;
        if (mode == 0) {
            report._year = year;
            report._month = month + 1;
            report._day = day;
            report.fromDate = date;
        } else {
            report.tyear = year;
            report.tmonth = month + 1;
            report.tday = day;
            report.endDate = date;
        }
        view.setText(date);
    }
}
