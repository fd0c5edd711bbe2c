package com.ixdenia.Bus;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixdenia.R;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    public final BusListingActivityNew activity;

    public DatePickerClickListener(BusListingActivityNew blan) {
        this.activity = blan;
    }


    @Override
    public void onClick(View v) {
        // The picker opens on today and cannot go earlier, whatever the current journey date is;
        // DateSetListener applies the chosen date.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DateSetListener(this), mYear, mMonth, mDay);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        datePickerDialog.show();
    }
}
