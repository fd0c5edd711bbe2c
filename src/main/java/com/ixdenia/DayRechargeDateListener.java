/*
 * Puts the picked date into the owning listener's dateView as day-month-year and into the
 * activity's selectedDate as year-month-day, both without padding.
 */
package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DayRechargeDateListener
  implements DatePickerDialog.OnDateSetListener
{
    public DayRechargeDateListener(DayRecharge.DateClickListener listener)
    {
        this.owner = listener;
    }

    public final DayRecharge.DateClickListener owner;

    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth)
    {
        // Adds one because picker months start at zero, so month 0 becomes 1.
        int m = month + 1;
        DayRecharge.DateClickListener listener = this.owner;
        listener.dateView.setText(dayOfMonth + "-" + m + "-" + year);
        listener.activity.selectedDate = year + "-" + m + "-" + dayOfMonth;
    }
}
