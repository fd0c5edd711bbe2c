/*
 * Handles the date set in the dialog opened by DatePickerClickListenerWhitelist. The parent's
 * field shows the date as day-month-year. WhitelistApprovalActivity's defaultDate gets the
 * year-month-day form, which is then put into sessionStore under "datevalue".
 */
package com.ixdenia.requestapproval;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DatePickedListenerWhitelist implements DatePickerDialog.OnDateSetListener {
    public final DatePickerClickListenerWhitelist parent;

    public DatePickedListenerWhitelist(DatePickerClickListenerWhitelist listener) {
        this.parent = listener;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker gives a zero-based month, so 1 is added, and a day or month under 10 is
        // padded with a zero. For example, day 3 with month 11 shows 03-12-year and stores
        // year-12-03.
        int adjustedMonth = month + 1;
        if (adjustedMonth < 10) {
            if (day < 10) {
                parent.dateField.setText("0" + day + "-0" + adjustedMonth + "-" + year);
                parent.activity.defaultDate = year + "-0" + adjustedMonth + "-0" + day;
            } else {
                parent.dateField.setText(day + "-0" + adjustedMonth + "-" + year);
                parent.activity.defaultDate = year + "-0" + adjustedMonth + "-" + day;
            }
        } else if (day < 10) {
            parent.dateField.setText("0" + day + "-" + adjustedMonth + "-" + year);
            parent.activity.defaultDate = year + "-" + adjustedMonth + "-0" + day;
        } else {
            parent.dateField.setText(day + "-" + adjustedMonth + "-" + year);
            parent.activity.defaultDate = year + "-" + adjustedMonth + "-" + day;
        }

        WhitelistApprovalActivity activity = parent.activity;
        // This comes after the branches so the value saved to sessionStore is the defaultDate that
        // was just formatted.
        activity.sessionStore.putText("datevalue", activity.defaultDate);
    }
}
