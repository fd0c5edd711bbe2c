/*
 * Click handler that opens a date picker starting at today and writes the chosen date to the
 * report's start-date fields: day-month-year in fromDateView and year-month-day in
 * report.fromDate. There is no precondition, so the picker always opens. FromDateClickListener,
 * which sets the end date, refuses to open until this handler has filled fromDateView.
 */
package app.creditreport;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;
import com.ixdenia.paidcreditreport.PaidCreditLimiReport;

import app.listeners.AppUtils;

import java.util.Calendar;

public final class ToDateClickListener implements View.OnClickListener {
    public final PaidCreditLimiReport report;

    public ToDateClickListener(PaidCreditLimiReport report) {
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The zero-based month goes
        // straight to the dialog, which also counts months from zero.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.report, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Uses the same four padding branches as the end-date picker; e.g. 20 June 2024
                // (monthOfYear 5) shows "20-06-2024".
                if (monthOfYear + 1 < 10) {
                    if (dayOfMonth >= 10) {
                        report.fromDateView.setText(dayOfMonth + "-0" + (monthOfYear + 1) + "-" + year);
                        StringBuilder sb2 = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", (monthOfYear + 1), "-");
                        sb2.append(dayOfMonth);
                        report.fromDate = sb2.toString();
                        return;
                    }
                    // When both day and month are one digit, both are padded; the view text is
                    // built by AppUtils.setCountdownText from the prefix and the year.
                    AppUtils.setCountdownText("0" + dayOfMonth + "-0" + (monthOfYear + 1) + "-", year, report.fromDateView);
                    StringBuilder sb3 = android.support.v4.media.ServiceCallSteps.startDate(year, "-0");
                    sb3.append(monthOfYear + 1);
                    sb3.append("-0");
                    sb3.append(dayOfMonth);
                    report.fromDate = sb3.toString();
                } else if (dayOfMonth >= 10) {
                    report.fromDateView.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                    report.fromDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                } else {
                    AppUtils.setCountdownText("0" + dayOfMonth + "-" + (monthOfYear + 1) + "-", year, report.fromDateView);
                    StringBuilder sb4 = android.support.v4.media.ServiceCallSteps.startDate(year, "-");
                    sb4.append(monthOfYear + 1);
                    sb4.append("-0");
                    sb4.append(dayOfMonth);
                    report.fromDate = sb4.toString();
                }
            }
        }, year, month, day);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
