package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Opens the platform date picker at today's date for the from date.
 */
public final class FromDateClickListener implements View.OnClickListener {
    public final Transactionhistory transactionhistory;
    public final TextView fromDateView;

    public FromDateClickListener(Transactionhistory transactionhistory, TextView fromDateView) {
        this.transactionhistory = transactionhistory;
        this.fromDateView = fromDateView;
    }

    @Override
    public void onClick(View v) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(transactionhistory, R.style.DatePickerDialogTheme, new FromDateSetListener(this), mYear, mMonth, mDay);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
