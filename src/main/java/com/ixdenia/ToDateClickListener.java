package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

public final class ToDateClickListener implements View.OnClickListener {
    public final AccountStatementActivity activity;

    public ToDateClickListener(AccountStatementActivity accountStatementActivity) {
        this.activity = accountStatementActivity;
    }

    @Override
    public final void onClick(View view) {
        // The to-date picker opens only if this check on the from-date view does not return 0.
        // Otherwise the user is told to choose a from date first.
        if (androidx.fragment.app.a_2.c(this.activity.fromDateView) == 0) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, "Select From Date !", 0).show();
            return;
        }
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new ToDateSetListener(this), instance.get(1), instance.get(2), instance.get(5));
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
