/*
 * Turns a date picked in the to-date dialog into a day-month-year label on toDateText and a
 * year-month-day string in toDate. It then asks the activity to reload its data.
 */
package com.ixdenia.accountsbook;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.appcompat.widget.TextSteps;

import utils.AppUtils;

public final class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ToDateClickListener outer;

    public ToDateSetListener(ToDateClickListener outer) {
        this.outer = outer;
    }

    // Shows the date day first and stores it year first, then reloads the data
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The picker gives a zero-based month, so index 11 becomes 12.
        int displayMonth = month + 1;
        String date;
        // Each branch pads a one-digit month or day with a leading zero; month 12, day 7, year Y
        // is stored as Y-12-07.
        if (displayMonth < 10) {
            if (dayOfMonth >= 10) {
                this.outer.activity.toDateText.setText(dayOfMonth + "-0" + displayMonth + "-" + year);
                date = year + "-0" + displayMonth + "-" + dayOfMonth;
            } else {
                AppUtils.setCountdownText(TextSteps.concat("0", dayOfMonth, "-0", displayMonth, "-"), year, this.outer.activity.toDateText);
                date = year + "-0" + displayMonth + "-0" + dayOfMonth;
            }
        } else if (dayOfMonth >= 10) {
            this.outer.activity.toDateText.setText(dayOfMonth + "-" + displayMonth + "-" + year);
            date = year + "-" + displayMonth + "-" + dayOfMonth;
        } else {
            AppUtils.setCountdownText(TextSteps.concat("0", dayOfMonth, "-", displayMonth, "-"), year, this.outer.activity.toDateText);
            date = year + "-" + displayMonth + "-0" + dayOfMonth;
        }
        // toDate must be set before loadData runs, so the reload sees the new value.
        this.outer.activity.toDate = date;
        this.outer.activity.loadData();
    }
}
