/*
 * Turns a date picked in the from-date dialog into two strings. One is a day-month-year label on
 * the activity's fromDateText. The other is a year-month-day value stored in fromDate.
 */
package com.ixdenia.accountsbook;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.appcompat.widget.TextSteps;

import utils.AppUtils;

public final class FromDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FromDateClickListener outer;

    public FromDateSetListener(FromDateClickListener outer) {
        this.outer = outer;
    }

    // Shows the date day first and stores it year first, zero-padding month and day
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The picker gives a zero-based month, so index 2 becomes 3.
        int displayMonth = month + 1;
        String date;
        // The four branches cover each mix of one- or two-digit month and day, adding leading
        // zeros; month 3, day 5, year Y is stored as Y-03-05.
        if (displayMonth < 10) {
            if (dayOfMonth >= 10) {
                this.outer.activity.fromDateText.setText(dayOfMonth + "-0" + displayMonth + "-" + year);
                date = year + "-0" + displayMonth + "-" + dayOfMonth;
            } else {
                AppUtils.setCountdownText(TextSteps.concat("0", dayOfMonth, "-0", displayMonth, "-"), year, this.outer.activity.fromDateText);
                date = year + "-0" + displayMonth + "-0" + dayOfMonth;
            }
        } else if (dayOfMonth >= 10) {
            this.outer.activity.fromDateText.setText(dayOfMonth + "-" + displayMonth + "-" + year);
            date = year + "-" + displayMonth + "-" + dayOfMonth;
        } else {
            AppUtils.setCountdownText(TextSteps.concat("0", dayOfMonth, "-", displayMonth, "-"), year, this.outer.activity.fromDateText);
            date = year + "-" + displayMonth + "-0" + dayOfMonth;
        }
        // Only fromDate is updated; unlike the to-date handler, nothing is reloaded here.
        this.outer.activity.fromDate = date;
    }
}
