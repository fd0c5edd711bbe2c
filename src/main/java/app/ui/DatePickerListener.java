/*
 * Reacts to a date chosen in the material date picker by opening a second, platform
 * DatePickerDialog preset to the current date. Its result goes to DateSetListener, which writes
 * the date back through this listener's owner and textView.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.TextView;

import com.shagi.materialdatepicker.date.b_2;

import java.util.Calendar;

/** Date Picker for filling field. */
public final class DatePickerListener implements b_2.e_2 {

    public final MemberSalesReportFragment owner;
    public final TextView textView;

    public DatePickerListener(MemberSalesReportFragment owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void a(int year, int monthOfYear, int dayOfMonth) {
        // Calendar.getInstance() uses the device's default time zone, so the preset is the
        // device's current date.
        Calendar c = Calendar.getInstance();
        int year2 = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this.owner.getActivity(),
                new DateSetListener(this), year2, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
