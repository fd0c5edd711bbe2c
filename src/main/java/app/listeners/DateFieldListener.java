/*
 * Receives a date chosen in a date picker and writes it to a DateFieldHolder: day-month-year into
 * the holder's view and year-month-day into the activity's toDateValue.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DateFieldListener implements DatePickerDialog.OnDateSetListener {
    public final DateFieldHolder holder;

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based.
        month++;
        holder.view.setText(androidx.recyclerview.widget.FormSteps.formatDate(day, "-", month, "-", year));
        holder.activity.toDateValue = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", month, "-", day);
    }

    public DateFieldListener(DateFieldHolder holder) {
        this.holder = holder;
    }
}
