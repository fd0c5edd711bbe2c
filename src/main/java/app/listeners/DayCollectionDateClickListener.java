/*
 * Lets the user pick the day collection date. A click opens a themed date picker starting at
 * today, and the picked date is written to the given text view as day-month-year and to the
 * activity's selectedDate as year-month-day.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.DayCollectionNewActivity;
import com.ixdenia.R;

import java.util.Calendar;

public final class DayCollectionDateClickListener implements View.OnClickListener {
    public final DayCollectionNewActivity activity;
    public final TextView view;

    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        Dialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener(){

            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker reports months counted from zero, so one is added. Day 5 with month 2
                // becomes "5-3-<year>" on screen and "<year>-3-5" in selectedDate, with no zero
                // padding.
                month += 1;
                DayCollectionDateClickListener.this.view.setText(day + "-" + month + "-" + year);
                DayCollectionDateClickListener.this.activity.selectedDate = year + "-" + month + "-" + day;
            }
        }, calendar.get(1), calendar.get(2), calendar.get(5));
        dialog.setTitle("Select date");
        dialog.show();
    }

    public DayCollectionDateClickListener(DayCollectionNewActivity dayCollectionNewActivity, TextView textView) {
        this.activity = dayCollectionNewActivity;
        this.view = textView;
    }
}
