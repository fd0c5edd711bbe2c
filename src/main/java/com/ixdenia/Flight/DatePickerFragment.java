package com.ixdenia.Flight;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Picks the one-way departure date of the flight listing: opens on the current departure date,
 * allows no day before today, and on a pick stores the date (yyyy-MM-dd), shows it, sets the
 * previous-day button as the day buttons do and reruns the one-way search.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public final FlightListingActivity activity;

    public DatePickerFragment(FlightListingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(activity.departureDateText));
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatePickerDialog dialog = new DatePickerDialog(activity, this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, dayOfMonth);
        String picked = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        activity.prevDateButton.setVisibility(picked.equals(today) ? ImageView.GONE : ImageView.VISIBLE);
        activity.departureDateText = picked;
        activity.dateRangeView.setText(activity.formatDisplayDate(picked));
        activity.searchOneWay();
    }
}
