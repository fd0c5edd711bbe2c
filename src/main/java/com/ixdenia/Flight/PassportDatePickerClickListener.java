/*
 * Opens a themed date picker for a passport expiry field, starting at today's date, and hands the
 * picked date to PassportDatePickerDateSetListener. The set listener reads dateField back through
 * this object, so the field given to the constructor is the one that receives the text.
 */
package com.ixdenia.Flight;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import com.ixdenia.R;

import java.util.Calendar;
import java.util.Locale;

public final class PassportDatePickerClickListener implements View.OnClickListener {

    /**
     * booking owns the dialog, and dateField receives the picked date.
     */
    public final FlighReviewBooking booking;
    public final EditText dateField;


    public PassportDatePickerClickListener(FlighReviewBooking booking, EditText field) {
        this.booking = booking;
        dateField = field;
    }

    @Override
    public final void onClick(View arg0) {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int date = cal.get(Calendar.DATE);
        cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        DatePickerDialog dialog = new DatePickerDialog(booking, R.style.DatePickerDialogTheme,
                new PassportDatePickerDateSetListener(this), year, month, date);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
