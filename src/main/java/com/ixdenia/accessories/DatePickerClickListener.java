/*
 * Fills in the report's to-date. A click first checks that a from-date has been chosen, then opens
 * a date picker. The picked day is written to the activity twice: as day-month-year text in
 * dateTextView and as year-month-day text in selectedDate, with month and day padded to two
 * digits.
 */
package com.ixdenia.accessories;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.ixdenia.R;

import java.util.Calendar;

import listeners.AppUtils;

public final class DatePickerClickListener implements View.OnClickListener {
    public final AccessoriesReportActivity activity;

    public DatePickerClickListener(AccessoriesReportActivity accessoriesReportActivity) {
        this.activity = accessoriesReportActivity;
    }

    @Override
    public final void onClick(View view) {
        AccessoriesReportActivity accessoriesReportActivity = this.activity;
        // An empty from-date field stops the picker: only a toast is shown and no dialog opens.
        if (androidx.fragment.app.ViewSteps.textLength(accessoriesReportActivity.fromDateView) == 0) {
            Toast.makeText(accessoriesReportActivity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picker starts on today's date; Calendar fields 1, 2 and 5 are YEAR, MONTH
        // (zero-based) and DAY_OF_MONTH.
        Calendar instance = Calendar.getInstance();
        int currentYear = instance.get(1);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                AccessoriesReportActivity accessoriesReportActivity;
                StringBuilder builder;
                // DatePicker months are zero-based, so January arrives as 0 and is stored as 1.
                int month = monthOfYear + 1;
                DatePickerClickListener datePickerClickListener = DatePickerClickListener.this;
                // Four branches cover the padding cases: a month below 10 gets "-0" before it, and
                // a day below 10 gets "0" or "-0" before it. The two branches with a two-digit day
                // finish and return; the two with a single-digit day fall through to the shared
                // tail below.
                if (month < 10) {
                    if (dayOfMonth >= 10) {
                        accessoriesReportActivity = datePickerClickListener.activity;
                        datePickerClickListener.activity.dateTextView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-0", month, "-", year));
                        StringBuilder dateBuilder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", month, "-");
                        dateBuilder.append(dayOfMonth);
                        accessoriesReportActivity.selectedDate = dateBuilder.toString();
                        return;
                    }
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-0", month, "-"), year, datePickerClickListener.activity.dateTextView);
                    accessoriesReportActivity = datePickerClickListener.activity;
                    builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-0");
                } else if (dayOfMonth >= 10) {
                    AccessoriesReportActivity reportActivity = datePickerClickListener.activity;
                    reportActivity.dateTextView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-", month, "-", year));
                    reportActivity.selectedDate = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", month, "-", dayOfMonth);
                    return;
                } else {
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-", month, "-"), year, datePickerClickListener.activity.dateTextView);
                    accessoriesReportActivity = datePickerClickListener.activity;
                    builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-");
                }
                // Single-digit day gets a leading zero
                builder.append(month);
                // Worked example: 5 March 2024 gives month 3, and the pieces appended in order are
                // 2024, "-0", 3, "-0", 5, giving 2024-03-05. For 5 November the pieces 2024, "-",
                // 11, "-0", 5 give 2024-11-05.
                builder.append("-0");
                builder.append(dayOfMonth);
                accessoriesReportActivity.selectedDate = builder.toString();
            }
        }, currentYear, instance.get(2), instance.get(5));
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
