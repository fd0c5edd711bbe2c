package com.ixdenia.Flight;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixdenia.R;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {

    public final FlightListingActivity activity;

    public DatePickerClickListener(FlightListingActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new picker on every click, preset to today.
     */
    @Override
    public final void onClick(View view) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDateSetListener(this), mYear, mMonth, mDay);

        dialog.setTitle("Select date");
        // The minimum is the current moment, so earlier days cannot be picked.
        dialog.getDatePicker().setMinDate(c.getTimeInMillis());
        dialog.show();
    }
}
