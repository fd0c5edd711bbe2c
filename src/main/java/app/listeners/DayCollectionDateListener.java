/*
 * Answers the date library's callback by ignoring the year, month and day it receives and opening
 * a platform date picker set to today. Its selection goes to a DayCollectionDateSetListener built
 * around this listener, which carries the activity and text view.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.TextView;

import com.ixdenia.DayCollectionActivityNew;

import java.util.Calendar;

public final class DayCollectionDateListener implements com.shagi.materialdatepicker.date.b_2.e_2 {
    public final DayCollectionActivityNew activity;
    public final TextView view;


    public DayCollectionDateListener(DayCollectionActivityNew dayCollectionActivityNew, TextView textView) {
        this.activity = dayCollectionActivityNew;
        this.view = textView;
    }

    @Override
    public final void a(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, new DayCollectionDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
