/*
 * Click handler that opens a date picker for the report's end date, but only once fromDateView
 * holds text; otherwise it shows a "Select From Date !" toast. The picker starts at today's date.
 * The chosen date is written twice: as day-month-year in toDateView and as year-month-day in
 * report.toDate, with a one-digit day or month zero-padded. ToDateClickListener is the handler
 * that fills fromDateView.
 */
package app.creditreport;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.paidcreditreport.PaidCreditLimiReport;

import app.listeners.AppUtils;

import java.util.Calendar;

public final class FromDateClickListener implements View.OnClickListener {
    public final PaidCreditLimiReport report;

    public FromDateClickListener(PaidCreditLimiReport report) {
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        // A non-zero text length is the precondition, so a start date must already be shown before
        // an end date can be picked.
        if (androidx.fragment.app.ViewSteps.textLength(report.fromDateView) != 0) {
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, as
            // is monthOfYear in the callback, hence the +1 below.
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            PaidCreditLimiReport paidCreditLimiReport = report;
            DatePickerDialog datePickerDialog = new DatePickerDialog(paidCreditLimiReport, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // A month below 10 needs a "-0" before it; e.g. 15 March 2024 (monthOfYear 2)
                    // shows "15-03-2024" in toDateView.
                    if (monthOfYear + 1 < 10) {
                        if (dayOfMonth >= 10) {
                            report.toDateView.setText(dayOfMonth + "-0" + (monthOfYear + 1) + "-" + year);
                            StringBuilder sb2 = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", (monthOfYear + 1), "-");
                            sb2.append(dayOfMonth);
                            report.toDate = sb2.toString();
                            return;
                        }
                        // When both day and month are one digit, both get a leading zero; the
                        // day-month prefix and the year are passed to AppUtils.setCountdownText to
                        // fill the view.
                        AppUtils.setCountdownText("0" + dayOfMonth + "-0" + (monthOfYear + 1) + "-", year, report.toDateView);
                        StringBuilder sb3 = android.support.v4.media.ServiceCallSteps.startDate(year, "-0");
                        sb3.append(monthOfYear + 1);
                        sb3.append("-0");
                        sb3.append(dayOfMonth);
                        report.toDate = sb3.toString();
                    } else if (dayOfMonth >= 10) {
                        report.toDateView.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        report.toDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    } else {
                        AppUtils.setCountdownText("0" + dayOfMonth + "-" + (monthOfYear + 1) + "-", year, report.toDateView);
                        StringBuilder sb4 = android.support.v4.media.ServiceCallSteps.startDate(year, "-");
                        sb4.append(monthOfYear + 1);
                        sb4.append("-0");
                        sb4.append(dayOfMonth);
                        report.toDate = sb4.toString();
                    }
                }
            }, year, month, day);
            datePickerDialog.setTitle("Select date");
            datePickerDialog.show();
            return;
        }
        Toast.makeText(report, "Select From Date !", Toast.LENGTH_SHORT).show();
    }
}
