/*
 * Opens a platform DatePickerDialog on today's date whenever callback a fires, whatever its three
 * arguments are. The pick is handed to DatePickedListener, which gets this listener and with it
 * the distributor activity and the target TextView.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.TextView;

import com.ixdenia.StockRequestDistributor;

import java.util.Calendar;

public final class StockDateSelectListener implements com.shagi.materialdatepicker.date.b_2.e_2 {
    public final StockRequestDistributor distributor;
    public final TextView view;

    public StockDateSelectListener(StockRequestDistributor distributor, TextView view) {
        this.distributor = distributor;
        this.view = view;
    }

    @Override
    public void a(int screenNum, int sectionNum, int index) {
        // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, so the dialog
        // opens on the current day.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(1);
        int month = cal.get(2);
        int day = cal.get(5);
        DatePickerDialog datePicker = new DatePickerDialog(distributor, new DatePickedListener(this), year, month, day);
        datePicker.setTitle("Select date");
        datePicker.show();
    }
}
