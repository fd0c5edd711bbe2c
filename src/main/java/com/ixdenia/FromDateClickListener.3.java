package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens the platform date picker preset to today. The chosen date goes to FromDateSetListener,
 * which updates the activity.
 */
public final class FromDateClickListener implements View.OnClickListener {

    public final MyComplaintsActivity activity;

    public FromDateClickListener(MyComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar cal = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme,
                new FromDateSetListener(this),
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));

        dialog.setTitle("Select date");
        dialog.show();
    }
}
