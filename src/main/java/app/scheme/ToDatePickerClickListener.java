/*
 * Lets the user pick the report's end date, but only once a from date is shown. When fromDateView
 * is empty, a toast asks for it and no dialog opens. Otherwise a DatePickerDialog opens on today.
 * The picked date goes to toDateView as text with parts in day, month, year order, and to the
 * report's toDate string with year first. Months and days below 10 are zero-padded through the
 * "-0" or "0" separators.
 */
package app.scheme;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import app.listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.schemes.SchemeDistributorReport;

import java.util.Calendar;

public final class ToDatePickerClickListener implements View.OnClickListener {
    public final SchemeDistributorReport report;

    public ToDatePickerClickListener(SchemeDistributorReport report) {
        this.report = report;
    }

    @Override
    public final void onClick(View v) {
        // Only the view's text length is checked, so ClearFieldsClickListener2 clearing the form
        // blocks this picker again.
        if (androidx.fragment.app.ViewSteps.textLength(this.report.fromDateView) == 0) {
            Toast.makeText(this.report, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar c = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the zero-based month goes
        // to the dialog unchanged.
        int year = c.get(1);
        int month = c.get(2);
        int day = c.get(5);
        DatePickerDialog dialog = new DatePickerDialog(this.report, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker view, int year, int month, int day) {
                // The picked month is zero-based, so 11 becomes 12.
                int month2 = month + 1;
                // Month 9 with day 2 pads both, giving 09 and 02; month 9 with day 25 pads only
                // the month.
                if (month2 < 10) {
                    if (day < 10) {
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", day, "-0", month2, "-"), year, ToDatePickerClickListener.this.report.toDateView);
                        SchemeDistributorReport schemeDistributorReport = ToDatePickerClickListener.this.report;
                        StringBuilder sbAppend = android.support.v4.media.ServiceCallSteps.startDate(year, "-0").append(month2).append("-0").append(day);
                        schemeDistributorReport.toDate = sbAppend.toString();
                        return;
                    }
                    ToDatePickerClickListener.this.report.toDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(day, "-0", month2, "-", year));
                    SchemeDistributorReport schemeDistributorReport2 = ToDatePickerClickListener.this.report;
                    StringBuilder sbAppend2 = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", month2, "-").append(day);
                    schemeDistributorReport2.toDate = sbAppend2.toString();
                    return;
                }
                // A month of 10 to 12 needs no zero; a day below 10 still gets one.
                if (day < 10) {
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", day, "-", month2, "-"), year, ToDatePickerClickListener.this.report.toDateView);
                    SchemeDistributorReport schemeDistributorReport3 = ToDatePickerClickListener.this.report;
                    StringBuilder sbAppend3 = android.support.v4.media.ServiceCallSteps.startDate(year, "-").append(month2).append("-0").append(day);
                    schemeDistributorReport3.toDate = sbAppend3.toString();
                    return;
                }
                ToDatePickerClickListener.this.report.toDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(day, "-", month2, "-", year));
                SchemeDistributorReport schemeDistributorReport4 = ToDatePickerClickListener.this.report;
                // Both values have two digits here, so plain "-" separators are used, with the
                // year first in the stored string.
                schemeDistributorReport4.toDate = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", month2, "-", day);
            }
        }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
