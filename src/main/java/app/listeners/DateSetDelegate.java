/*
 * Takes a date from a DatePickerDialog and writes it in two orders. One goes to the view of the
 * DateDialogListener it was built with. The other goes to a static DayCollectionActivity field
 * shared by all instances.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixdenia.DayCollectionActivity;

/**
 * Writes the picked date to the listener's dateView (day-month-year) and to
 * DayCollectionActivity.selectedDate (year-month-day).
 */
public final class DateSetDelegate implements DatePickerDialog.OnDateSetListener {
    private final DateDialogListener listener;

    public DateSetDelegate(DateDialogListener listener) { this.listener = listener; }

    @Override public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
        int month = mMonth + 1;
        // Only the month is padded: month index 2 with day 4 gives 4-03-Y and Y-03-4.
        if (month < 10) {
            listener.dateView.setText(mDay + "-0" + month + "-" + mYear);
            DayCollectionActivity.selectedDate = mYear + "-0" + month + "-" + mDay;
        } else {
            listener.dateView.setText(mDay + "-" + month + "-" + mYear);
            DayCollectionActivity.selectedDate = mYear + "-" + month + "-" + mDay;
        }
    }
}
