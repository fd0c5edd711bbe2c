/*
 * Handles the date chosen in the dialog from DatePickerClickListenerAlt. The parent's field shows
 * the date day first. RequestApprovalActivity's dobValue holds it year first, and that value is
 * written to prefs under "datevalue".
 */
package com.ixdenia.requestapproval;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DatePickedListenerAlt implements DatePickerDialog.OnDateSetListener {
    public final DatePickerClickListenerAlt parent;

    public DatePickedListenerAlt(DatePickerClickListenerAlt listener) {
        this.parent = listener;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The month arrives zero-based, so 1 is added, and single-digit days and months are
        // zero-padded. For example, day 9 with month 10 gives 09-11-year on screen and year-11-09
        // when stored.
        int adjustedMonth = month + 1;
        if (adjustedMonth < 10) {
            if (day < 10) {
                parent.dateField.setText("0" + day + "-0" + adjustedMonth + "-" + year);
                parent.activity.dobValue = year + "-0" + adjustedMonth + "-0" + day;
            } else {
                parent.dateField.setText(day + "-0" + adjustedMonth + "-" + year);
                parent.activity.dobValue = year + "-0" + adjustedMonth + "-" + day;
            }
        } else if (day < 10) {
            parent.dateField.setText("0" + day + "-" + adjustedMonth + "-" + year);
            parent.activity.dobValue = year + "-" + adjustedMonth + "-0" + day;
        } else {
            parent.dateField.setText(day + "-" + adjustedMonth + "-" + year);
            parent.activity.dobValue = year + "-" + adjustedMonth + "-" + day;
        }

        RequestApprovalActivity activity = parent.activity;
        // This runs after the branches so that the value saved under "datevalue" is the newly
        // formatted dobValue.
        activity.prefs.putText("datevalue", activity.dobValue);
    }
}
