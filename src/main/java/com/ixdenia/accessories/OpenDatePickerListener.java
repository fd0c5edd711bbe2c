/*
 * Opens a date picker themed with DatePickerDialogTheme and preset to the current day. The picked
 * date goes back to the report activity in two forms: day-month-year text in its dateView and
 * year-month-day in its selectedDate. Month and day are each zero-padded to two digits, so the
 * branches below cover the four padding cases.
 */
package com.ixdenia.accessories;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.R;

import java.util.Calendar;

public final class OpenDatePickerListener implements View.OnClickListener {
    public final AccessoriesReportActivity activity;

    public OpenDatePickerListener(AccessoriesReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, and the picker returns months on the same scale, hence
        // the month + 1 in every branch below.
        int month = instance.get(Calendar.MONTH);
        int day = instance.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog picker = new DatePickerDialog(activity,
                R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Shown as dd-MM-yyyy, stored as yyyy-MM-dd, zero-padded.
                        if ((month + 1) < 10) if (day < 10) {
                            // Month and day both below 10, so both get a leading zero: day 5 with
                            // month index 2 shows "05-03-" plus the year and stores the year plus
                            // "-03-05".
                            TextView textView = activity.dateView;
                            textView.setText("0" + day + "-0" + (month + 1) + "-" + year);
                            activity.selectedDate = year + "-0" + (month + 1) + "-0" + day;
                        } else {
                            // Only the month needs padding: day 15 with month index 2 shows
                            // "15-03-" plus the year.
                            activity.dateView.setText(day + "-0" + (month + 1) + "-" + year);
                            activity.selectedDate = year + "-0" + (month + 1) + "-" + day;
                        }
                        else if (day < 10) {
                            // Months October to December are already two digits, so only the day
                            // is padded: day 5 with month index 10 gives "05-11-" plus the year.
                            TextView textView = activity.dateView;
                            textView.setText("0" + day + "-" + (month + 1) + "-" + year);
                            activity.selectedDate = year + "-" + (month + 1) + "-0" + day;
                        } else {
                            // Neither part needs padding: day 25 with month index 11 shows
                            // "25-12-" plus the year and stores the year plus "-12-25".
                            activity.dateView.setText(day + "-" + (month + 1) + "-" + year);
                            activity.selectedDate = year + "-" + (month + 1) + "-" + day;
                        }
                    }
                },
                year, month, day);
        // The title and show call run on each tap, so every tap opens a fresh dialog preset to the
        // current day.
        picker.setTitle("Select date");
        picker.show();
    }
}
