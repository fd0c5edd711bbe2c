/*
 * A click listener that opens a date picker in one of two modes, chosen by the constructor that
 * built it. Built with the listing activity, it starts on today, blocks past days and hands the
 * result to DatePickerDateSetListener, which updates that activity and reruns its search. Built
 * with the booking screen and an EditText, it opens a picker with no minimum, and the same set
 * listener writes the result into that field. Exactly one of activity and booking is non-null, and
 * both this class and the set listener test activity to pick the mode.
 */
package com.ixdenia.Flight;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import com.ixdenia.R;

import java.util.Calendar;
import java.util.Locale;

public final class DatePickerClickListener implements View.OnClickListener {

    /**
     * Non-null only in listing mode. Its nullness is the mode flag read by onClick and by
     * DatePickerDateSetListener.
     */
    public final FlightListingActivity activity;

    /**
     * The booking screen.
     */
    public final FlighReviewBooking booking;

    /**
     * The date field.
     */
    public final EditText dateField;

    public DatePickerClickListener(FlightListingActivity activity) {
        this.activity = activity;
        this.booking = null;
        this.dateField = null;
    }

    /**
     * Constructs a new date picker dialog listener.
     *
     * @param booking the booking screen
     * @param field   the date field
     */
    public DatePickerClickListener(FlighReviewBooking booking, EditText field) {
        this.activity = null;
        this.booking = booking;
        dateField = field;
    }

    @Override
    public final void onClick(View view) {
        // Built with the booking screen: a themed picker for a passenger's date of birth field.
        if (this.activity == null) {
            onBookingClick(view);
            return;
        }
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDateSetListener(this), mYear, mMonth, mDay);

        dialog.setTitle("Select date");
        // The minimum is the current moment, so today can still be picked but every earlier day is
        // disabled.
        dialog.getDatePicker().setMinDate(c.getTimeInMillis());
        dialog.show();
    }

    private void onBookingClick(View arg0) {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int date = cal.get(Calendar.DATE);
        cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        // Unlike listing mode, no minimum date is set here, so past dates can be selected.
        DatePickerDialog dialog = new DatePickerDialog(booking, R.style.DatePickerDialogTheme,
                new DatePickerDateSetListener(this), year, month, date);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
