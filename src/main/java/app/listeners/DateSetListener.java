/*
 * Receives the date picked for the recharge history. The date goes to the holder's view as
 * day-month-year and to the history's queryText as year-month-day.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.recyclerview.widget.FormSteps;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
     public final RechargeDatePickListener holder;

     public DateSetListener(RechargeDatePickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based, so it is shifted up by one before formatting.
        int month1 = month + 1;
        RechargeDatePickListener holder = this.holder;
        holder.view.setText(FormSteps.formatDate(day, "-", month1, "-", year));
        holder.history.queryText = FormSteps.formatDate(year, "-", month1, "-", day);
    }
}
