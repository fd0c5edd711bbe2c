package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a date picker preset to today. The chosen date goes to FromDateSetListener.
 */
public final class FromDateClickListener implements View.OnClickListener {
    public final PaymentGatewayHistoryActivity activity;

    public FromDateClickListener(PaymentGatewayHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(
                this.activity,
                R.style.DatePickerDialogTheme,
                new FromDateSetListener(this),
                year, month, day
        );

        dialog.setTitle("Select date");
        dialog.show();
    }
}
