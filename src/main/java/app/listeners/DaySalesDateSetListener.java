/*
 * Date-callback adapter that, when its callback a fires, opens the platform DatePickerDialog
 * preset to today's date and hands the user's choice to a DatePickerListener built around this
 * object.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.TextView;

import com.ixdenia.DaySalesActivity;

import java.util.Calendar;

public final class DaySalesDateSetListener implements com.shagi.materialdatepicker.date.b_2.e_2 {
    public final DaySalesActivity activity;
    public final TextView view;

    public DaySalesDateSetListener(DaySalesActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void a(int year, int month, int day) {
        // The year, month and day passed in are not used; the dialog always starts on today's date
        // taken from Calendar.
        Calendar calendar = Calendar.getInstance();
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, which is the same form DatePickerDialog expects, so no
        // adjustment is needed.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, new DatePickerListener(this),year1, month1, day1);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
