/*
 * Opens a themed date picker for a date-of-birth field, starting at today's date from the device
 * calendar. The dialog belongs to the booking activity, and the picked date goes to
 * DobDatePickerDateSetListener, which reads dateField back through this listener to write the
 * text.
 */
package com.ixdenia.Flight;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import com.ixdenia.R;

import java.util.Calendar;
import java.util.Locale;

public final class DobDatePickerClickListener implements View.OnClickListener {

    /**
     * The booking screen.
     */
    public final FlighReviewBooking booking;

    /**
     * The date field.
     */
    public final EditText dateField;

    /**
     * Constructs a new date picker dialog listener.
     *
     * @param booking the booking screen
     * @param field   the date field
     */
    public DobDatePickerClickListener(FlighReviewBooking booking, EditText field) {
        this.booking = booking;
        dateField = field;
    }

    @Override
    public final void onClick(View arg0) {

        // Calendar.MONTH counts from 0, as DatePickerDialog expects, so the month is passed
        // unchanged; the set listener adds one only when it builds the text.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int date = cal.get(Calendar.DATE);
        cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());

        DatePickerDialog dialog = new DatePickerDialog(booking, R.style.DatePickerDialogTheme,
                new DobDatePickerDateSetListener(this), year, month, date);

        dialog.setTitle("Select date");
        dialog.show();
    }
}
