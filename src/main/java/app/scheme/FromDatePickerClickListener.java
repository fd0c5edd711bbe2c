/*
 * Lets the user pick the report's start date in a DatePickerDialog that opens on today. The picked
 * date is written twice: as text in fromDateView, with parts passed in day, month, year order, and
 * as the report's fromDate string, with year first. Four branches zero-pad a month or day below 10
 * through the "-0" or "0" separators they pass.
 */
package app.scheme;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import app.listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.schemes.SchemeDistributorReport;

import java.util.Calendar;

public final class FromDatePickerClickListener implements View.OnClickListener {
    public final SchemeDistributorReport report;

    public FromDatePickerClickListener(SchemeDistributorReport report) {
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, as
        // DatePickerDialog expects, so it is passed unchanged.
        Calendar c = Calendar.getInstance();
        int year = c.get(1);
        int month = c.get(2);
        int day = c.get(5);
        DatePickerDialog dialog = new DatePickerDialog(this.report, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker view, int year, int month, int day) {
                // The callback month is zero-based too, so 0 becomes 1 before formatting.
                int month2 = month + 1;
                // Month 3 with day 7 takes this inner branch, padding both to 03 and 07. Month 3
                // with day 15 takes the one after it, padding only the month.
                if (month2 < 10) {
                    if (day < 10) {
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", day, "-0", month2, "-"), year, FromDatePickerClickListener.this.report.fromDateView);
                        SchemeDistributorReport schemeDistributorReport = FromDatePickerClickListener.this.report;
                        StringBuilder sbAppend = android.support.v4.media.ServiceCallSteps.startDate(year, "-0").append(month2).append("-0").append(day);
                        schemeDistributorReport.fromDate = sbAppend.toString();
                        return;
                    }
                    FromDatePickerClickListener.this.report.fromDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(day, "-0", month2, "-", year));
                    SchemeDistributorReport schemeDistributorReport2 = FromDatePickerClickListener.this.report;
                    StringBuilder sbAppend2 = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", month2, "-").append(day);
                    schemeDistributorReport2.fromDate = sbAppend2.toString();
                    return;
                }
                // From here the month is 10 or more and needs no zero; day 4 still gets a leading
                // zero, day 20 does not.
                if (day < 10) {
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", day, "-", month2, "-"), year, FromDatePickerClickListener.this.report.fromDateView);
                    SchemeDistributorReport schemeDistributorReport3 = FromDatePickerClickListener.this.report;
                    StringBuilder sbAppend3 = android.support.v4.media.ServiceCallSteps.startDate(year, "-").append(month2).append("-0").append(day);
                    schemeDistributorReport3.fromDate = sbAppend3.toString();
                    return;
                }
                FromDatePickerClickListener.this.report.fromDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(day, "-", month2, "-", year));
                SchemeDistributorReport schemeDistributorReport4 = FromDatePickerClickListener.this.report;
                // Both parts have two digits here, so plain separators suffice; the year comes
                // first in the stored field.
                schemeDistributorReport4.fromDate = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", month2, "-", day);
            }
        }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
