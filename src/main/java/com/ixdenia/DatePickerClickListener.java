/*
 * Opens a date picker preset to today, but only when the owning screen's service type is "LIC".
 * The chosen date goes to a DatePickerDateSetListener, which writes it into the activity's second
 * optional input.
 */
package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Locale;

public final class DatePickerClickListener implements View.OnClickListener {
    public final ServiceProviderActivity activity;

    public DatePickerClickListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any other service type makes the click do nothing.
        if (ServiceProviderActivity.serviceType.equals("LIC")) {
            Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            c.getDisplayName(Calendar.MONTH,
                    Calendar.SHORT, Locale.getDefault());

            // Calendar.MONTH is zero-based and the dialog expects it that way, so the month is
            // passed on unchanged.
            DatePickerDialog mDatePicker = new DatePickerDialog(activity,
                    R.style.DatePickerDialogTheme,
                    new DatePickerDateSetListener(this),
                    mYear, mMonth, mDay);
            mDatePicker.setTitle("Select date");
            mDatePicker.show();
        }
    }
}
