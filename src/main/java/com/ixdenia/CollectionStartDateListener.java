/*
 * Receives the date chosen in a picker dialog. It shows it in the owning click listener's dateView
 * and stores a year-first string in that activity's fromDate.
 */
package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class CollectionStartDateListener
  implements DatePickerDialog.OnDateSetListener
{
    public CollectionStartDateListener(CollectionActivity.StartDateClickListener listener)
    {
        this.owner = listener;
    }

    public final CollectionActivity.StartDateClickListener owner;

    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth)
    {
        // Picker months start at zero, so a picked month 2 is kept as 3; nothing is padded, so
        // year Y, month 3, day 5 stores "Y-3-5".
        int m = month + 1;
        CollectionActivity.StartDateClickListener listener = this.owner;
        listener.dateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-", m, "-", year));
        listener.activity.fromDate = year + "-" + m + "-" + dayOfMonth;
    }
}
