package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Opens the to-date picker at today. No limit ties it to the chosen from date.
 */
public final class ToDateClickListener implements View.OnClickListener {
    public final Transactionhistory transactionhistory;
    public final TextView fromDateView;
    public final TextView toDateView;

    public ToDateClickListener(Transactionhistory transactionhistory, TextView fromDateView, TextView toDateView) {
        this.transactionhistory = transactionhistory;
        this.fromDateView = fromDateView;
        this.toDateView = toDateView;
    }

    @Override
    public void onClick(View v) {
        String fieldVal = this.fromDateView.getText().toString();
        // An empty from date, for example after Clear, blocks the picker and shows a toast.
        if (fieldVal.length() == 0) {
            Toast.makeText(this.transactionhistory, "Select From Date !", Toast.LENGTH_SHORT).show();
        } else {
            Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR); // current year
            int mMonth = c.get(Calendar.MONTH); // current month
            int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
            // date picker dialog
            DatePickerDialog datePickerDialog = new DatePickerDialog(this.transactionhistory, R.style.DatePickerDialogTheme, new ToDateSetListener(this), mYear, mMonth, mDay);
            datePickerDialog.setTitle("Select date");
            datePickerDialog.show();
        }
    }
}
