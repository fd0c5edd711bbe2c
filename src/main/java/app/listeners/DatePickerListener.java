package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Takes the date picked in the platform dialog that DaySalesDateSetListener opens: the field shows
 * it as dd-MM-yyyy and the screen's fromDate gets yyyy-MM-dd, as the other day-sales pickers do.
 */
public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final DaySalesDateSetListener owner;

    public DatePickerListener(DaySalesDateSetListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is zero-based.
        owner.view.setText(String.format(Locale.US, "%02d-%02d-%04d", day, month + 1, year));
        owner.activity.fromDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }
}
