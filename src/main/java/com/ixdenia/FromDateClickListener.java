package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class FromDateClickListener implements View.OnClickListener {
    public final AccountStatementActivity activity;

    public FromDateClickListener(AccountStatementActivity accountStatementActivity) {
        this.activity = accountStatementActivity;
    }

    @Override
    public final void onClick(View view) {
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens on
        // today.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new FromDateSetListener(this), instance.get(1), instance.get(2), instance.get(5));
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
