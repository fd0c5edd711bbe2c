/*
 * On the picker callback, opens a platform DatePickerDialog on the RechargeHistory screen, titled
 * "Select date" and started at today's date from Calendar.getInstance. The chosen date goes to a
 * DateSetListener that wraps this object, whose history and view fields it can reach.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.TextView;

import com.ixdenia.RechargeHistory;

import java.util.Calendar;

public final class RechargeDatePickListener implements com.shagi.materialdatepicker.date.b_2.e_2 {
    public final RechargeHistory history;
    public final TextView view;

    public RechargeDatePickListener(RechargeHistory history, TextView view) {
        this.history = history;
        this.view = view;
    }

    @Override
    public final void a(int year, int monthOfYear, int dayOfMonth) {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        DatePickerDialog datePickerDialog =
                new DatePickerDialog(history, new DateSetListener(this), mYear, mMonth, mDay);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
