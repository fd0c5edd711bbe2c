package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.recyclerview.widget.FormSteps;

/** Writes the picked date into the text field and into the fragment's date. */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {

    public final DatePickerListener owner;

    public DateSetListener(DatePickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months run 0–11, so 1 is added. March arrives as 2 and is written as 3.
        int mm = month + 1;
        // The field shows day-month-year, while the fragment's date keeps year-month-day order.
        owner.textView.setText(FormSteps.formatDate(day, "-", mm, "-", year));
        owner.owner.date = FormSteps.formatDate(year, "-", mm, "-", day);
    }
}
