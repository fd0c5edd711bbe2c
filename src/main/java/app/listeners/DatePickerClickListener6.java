/*
 * Shows a date picker that opens on today's date and, when a date is set, fills the AEPS report's
 * from-date: the label gets a day-month-year string and fromDate gets a year-month-day string.
 * Four branches, chosen by whether the month and the day are below 10, add a leading zero to each
 * single digit.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.AepsReportActivity;
import com.ixdenia.R;

import java.util.Calendar;

public final class DatePickerClickListener6 implements android.view.View.OnClickListener {
    public final AepsReportActivity activity;

    @Override
    public final void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, which
        // is what DatePickerDialog expects.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                StringBuilder builder;
                // The picker reports a zero-based month, so month index 2 becomes 3.
                int selectedmonth = month + 1;
                // Shown as day-month-year, stored as year-month-day, both zero-padded
                if (selectedmonth < 10) {
                    // Both values are single digits here. For example, day 7 with month index 2
                    // gives selectedmonth 3: the label is built from "0", 7, "-0", 3 and the year,
                    // and fromDate appends 3, "-0" and 7 to a builder started from the year and
                    // "-0".
                    if (day < 10) {
                        TextView dateText = DatePickerClickListener6.this.activity.fromDateText;
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", day, "-0", selectedmonth, "-"), year, dateText);
                        builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-0");
                        builder.append(selectedmonth);
                        builder.append("-0");
                        DatePickerClickListener6.this.activity.fromDate = builder.append(day).toString();
                        return;
                    }
                    // The month is below 10 but the day has two digits, so only the month gets
                    // "-0" before it.
                    DatePickerClickListener6.this.activity.fromDateText.setText(androidx.recyclerview.widget.FormSteps.formatDate(day, "-0", selectedmonth, "-", year));
                    builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", selectedmonth, "-");
                    DatePickerClickListener6.this.activity.fromDate = builder.append(day).toString();
                    return;
                }
                // From here on the month is 10 or more, so only the day may need padding.
                if (day < 10) {
                    TextView dateText = DatePickerClickListener6.this.activity.fromDateText;
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", day, "-", selectedmonth, "-"), year, dateText);
                    builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-");
                    builder.append(selectedmonth);
                    builder.append("-0");
                    DatePickerClickListener6.this.activity.fromDate = builder.append(day).toString();
                    return;
                }
                // Neither value needs padding, so plain separators are used.
                DatePickerClickListener6.this.activity.fromDateText.setText(androidx.recyclerview.widget.FormSteps.formatDate(day, "-", selectedmonth, "-", year));
                DatePickerClickListener6.this.activity.fromDate = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", selectedmonth, "-", day);
            }
        }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }

    public DatePickerClickListener6(AepsReportActivity activity) {
        this.activity = activity;
    }
}
