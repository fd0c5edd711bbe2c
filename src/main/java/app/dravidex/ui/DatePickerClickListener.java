/*
 * Opens a date picker seeded with today's date. When a date is chosen, it writes the date to the
 * report twice: as display text in fromDateView and as a year-first string in the report's
 * fromDate field. Day and month values under 10 get a leading zero, so four branches cover the
 * padding combinations. Every pick goes to the from-date pair, whichever view was clicked.
 */
package app.dravidex.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import app.listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.lapu.LapTransactionReport;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {

    public final LapTransactionReport report;

    public DatePickerClickListener(LapTransactionReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        // DatePickerDialog takes a zero-based month, so Calendar.MONTH is passed unchanged.
        Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(report, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker reports months from 0, so 1 is added. For example, monthOfYear 2 and
                // dayOfMonth 5 give realMonth 3, and the first branch pads them to 03 and 05.
                int realMonth = monthOfYear + 1;
                // The view shows day-month-year, the stored date is year-month-day
                if (realMonth < 10) {
                    // Both month and day are single digits here, so both get a "0" before them in
                    // both strings.
                    if (dayOfMonth < 10) {
                        TextView textView = report.fromDateView;
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-0", realMonth, "-"), year, textView);
                        StringBuilder builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-0");
                        builder.append(realMonth);
                        builder.append("-0");
                        report.fromDate = builder.append(dayOfMonth).toString();
                    } else {
                        // Month needs padding but the day already has two digits, so only the
                        // month gets the "-0" separator.
                        report.fromDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-0", realMonth, "-", year));
                        report.fromDate = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", realMonth, "-").append(dayOfMonth).toString();
                    }
                } else if (dayOfMonth < 10) {
                    TextView textView2 = report.fromDateView;
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-", realMonth, "-"), year, textView2);
                    StringBuilder builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-");
                    builder.append(realMonth);
                    builder.append("-0");
                    report.fromDate = builder.append(dayOfMonth).toString();
                } else {
                    // Neither part needs padding, so plain "-" separators are used for both
                    // strings.
                    report.fromDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-", realMonth, "-", year));
                    report.fromDate = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", realMonth, "-", dayOfMonth);
                }
            }
        }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }

}
