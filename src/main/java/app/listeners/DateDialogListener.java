/*
 * Date callback from the material date picker library. It ignores the date it receives and opens a
 * standard Android date picker set to today's date, handing the result to DateSetDelegate.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.widget.TextView;

import com.ixdenia.DayCollectionActivity;

import java.util.Calendar;

public final class DateDialogListener implements com.shagi.materialdatepicker.date.b_2.e_2 {
    public final DayCollectionActivity activity;
    public final TextView dateView;

    public DateDialogListener(DayCollectionActivity dayCollectionActivity, TextView textView) {
        this.activity = dayCollectionActivity;
        this.dateView = textView;
    }

    @Override // com.shagi.materialdatepicker.date.b_2.e_2
    public final void a(int year, int month, int day) {
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, the zero-based MONTH and DAY_OF_MONTH, so the
        // picker opens on the current day.
        int currentYear = instance.get(1);
        int currentMonth = instance.get(2);
        Dialog datePickerDialog = new DatePickerDialog(this.activity, new DateSetDelegate(this), currentYear, currentMonth, instance.get(5));
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
