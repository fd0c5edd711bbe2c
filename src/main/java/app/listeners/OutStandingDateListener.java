/*
 * Implements the material date picker library's e_2 callback. When a is called, it ignores the
 * three values it receives and opens a standard DatePickerDialog at today's date on the
 * outstanding balance screen. DateSetHandler receives the date the user picks.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.widget.TextView;

import com.ixdenia.OutStandingBalance;

import java.util.Calendar;

/**
 * Opens a date picker for the outstanding balance screen.
 */
public final class OutStandingDateListener implements com.shagi.materialdatepicker.date.b_2.e_2 {
    public final OutStandingBalance balance;
    public final TextView dateView;

    public OutStandingDateListener(OutStandingBalance balance, TextView dateView) {
        this.balance = balance;
        this.dateView = dateView;
    }

    @Override
    public final void a(int year, int month, int day) {
        final Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        int d = c.get(Calendar.DAY_OF_MONTH);

        // DateSetHandler is given this listener, which carries the balance screen and the target
        // view.
        Dialog dialog = new DatePickerDialog(balance,
                new DateSetHandler(this),
                y, m, d);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
