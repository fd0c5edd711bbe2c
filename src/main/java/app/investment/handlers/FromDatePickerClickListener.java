/*
 * Click handler that opens a date picker for the end date on InvestmentReportActivity. Until the
 * from-date view has text, it only shows a toast. The picked date is shown in toDateView as
 * day-month-year and kept in the activity's toDate field as year-month-day, with month and day
 * padded to two digits.
 */
package app.investment.handlers;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.investment.InvestmentReportActivity;

import java.util.Calendar;

import listeners.AppUtils;

public final class FromDatePickerClickListener implements View.OnClickListener {
    public final InvestmentReportActivity reportActivity;

    public FromDatePickerClickListener(InvestmentReportActivity investmentReportActivity) {
        this.reportActivity = investmentReportActivity;
    }

    @Override
    public final void onClick(View view) {
        InvestmentReportActivity investmentReportActivity = this.reportActivity;

        // Empty text in fromDateView means no start date has been picked, so the end date is
        // refused.
        if (androidx.fragment.app.ViewSteps.textLength(investmentReportActivity.fromDateView) == 0) {
            Toast.makeText(investmentReportActivity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens at
        // today. MONTH is zero-based, which is the form DatePickerDialog expects.
        int year = instance.get(1);
        int month = instance.get(2);
        int day = instance.get(5);

        // The listener runs only when the user confirms a date; cancelling leaves toDateView and
        // toDate unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.reportActivity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {

            // Shows the date as day-month-year and stores it as year-month-day, zero-padded.
            @Override
            public final void onDateSet(DatePicker datePicker, int selectedYear, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so adding one gives 1 to 12.
                int monthIndex = monthOfYear + 1;
                InvestmentReportActivity reportActivity2;
                StringBuilder sb;
                String str;

                // The four branches cover each padding case: month below 10 needs "-0" before the
                // month, and day below 10 needs a leading "0" or "-0". For example, day 5 with
                // monthOfYear 2 gives monthIndex 3, so both are padded: the view shows "05-03-"
                // plus the year, and toDate is the year plus "-03-05".
                if (monthIndex < 10) {
                    if (dayOfMonth < 10) {
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-0", monthIndex, "-"), selectedYear, FromDatePickerClickListener.this.reportActivity.toDateView);
                        reportActivity2 = FromDatePickerClickListener.this.reportActivity;
                        sb = android.support.v4.media.ServiceCallSteps.startDate(selectedYear, "-0");
                        sb.append(monthIndex);
                        sb.append("-0");
                    } else {
                        FromDatePickerClickListener.this.reportActivity.toDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-0", monthIndex, "-", selectedYear));
                        reportActivity2 = FromDatePickerClickListener.this.reportActivity;
                        sb = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(selectedYear, "-0", monthIndex, "-");
                    }
                    // Both month-below-10 branches share this tail, which appends the day after
                    // the separator each branch added.
                    str = sb.append(dayOfMonth).toString();
                } else {
                    if (dayOfMonth < 10) {
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-", monthIndex, "-"), selectedYear, FromDatePickerClickListener.this.reportActivity.toDateView);
                        reportActivity2 = FromDatePickerClickListener.this.reportActivity;
                        sb = android.support.v4.media.ServiceCallSteps.startDate(selectedYear, "-");
                        sb.append(monthIndex);
                        sb.append("-0");
                        str = sb.append(dayOfMonth).toString();
                    } else {
                        FromDatePickerClickListener.this.reportActivity.toDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-", monthIndex, "-", selectedYear));
                        reportActivity2 = FromDatePickerClickListener.this.reportActivity;
                        str = androidx.recyclerview.widget.FormSteps.formatDate(selectedYear, "-", monthIndex, "-", dayOfMonth);
                    }
                }
                // Every branch sets reportActivity2 and str, so toDate is always written with the
                // year-first form.
                reportActivity2.toDate = str;
            }
        }, year, month, day);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
