/*
 * Formats the date picked in the dialog as day/month/year, with a two-digit day and month, and
 * writes it into the activity's optional2Input field.
 */
package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DatePickerClickListener clickListener;

    public DatePickerDateSetListener(DatePickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker reports months as 0 to 11, so one is added to get 1 to 12 before formatting.
        month = month + 1;
        // The four branches pad day and month separately: for example, day 5 and month index 2
        // give "05/03/" followed by the year, while day 12 and month index 10 give "12/11/"
        // followed by the year.
        if (month < 10) {
            if (day < 10) {
                clickListener.activity.optional2Input
                        .setText("0" + day + "/0" + month + "/" + year);
            } else {
                clickListener.activity.optional2Input
                        .setText(day + "/0" + month + "/" + year);
            }
        } else {
            if (day < 10) {
                clickListener.activity.optional2Input
                        .setText("0" + day + "/" + month + "/" + year);
            } else {
                clickListener.activity.optional2Input
                        .setText(day + "/" + month + "/" + year);
            }
        }
    }
}
