package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Opens the to-date picker, preset to today, and hands the result to ToDateSetListener.
 */
public final class ToDateClickListener implements View.OnClickListener {
    public final PaymentGatewayHistoryActivity activity;

    @Override
    public final void onClick(View view) {
        PaymentGatewayHistoryActivity activity = this.activity;
        // When the check on the from-date view returns 0, only a toast is shown and no picker
        // opens.
        if (androidx.fragment.app.a_2.c(activity.fromDateView) == 0) {
            Toast.makeText(this.activity, "Select From Date !", 0).show();
        } else {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day= c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog=new DatePickerDialog(activity, R.style.DatePickerDialogTheme,new ToDateSetListener(this),year,month,day);
            dialog.setTitle("Select date");
            dialog.show();
        }
    }

    public ToDateClickListener(PaymentGatewayHistoryActivity activity) {
        this.activity = activity;
    }
}
