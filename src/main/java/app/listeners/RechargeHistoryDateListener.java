/*
 * When a(day, month, year) is called, opens a platform DatePickerDialog set to today rather than
 * to the passed values. The picked date goes to a DateSetListener2 built around this listener,
 * which carries the history screen and the target TextView.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.TextView;

import com.ixdenia.RechargeHistory;

import java.util.Calendar;

public final class RechargeHistoryDateListener implements com.shagi.materialdatepicker.date.b_2.e_2 {

    public final RechargeHistory history;

    public final TextView view;

    public RechargeHistoryDateListener(RechargeHistory history, TextView view) {
        this.history = history;
        this.view = view;
    }

    @Override
    public void a(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        int year1 = calendar.get(Calendar.YEAR); // current year
        int month1 = calendar.get(Calendar.MONTH); // current month
        int day1 = calendar.get(Calendar.DAY_OF_MONTH); // current day
        DatePickerDialog dialog = new DatePickerDialog(history, new DateSetListener2(this), year1, month1, day1);
        dialog.setTitle("Select date");

        dialog.show();
    }
}
