package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Opens the end-date picker only after a start date exists.
 */
public final class ToDateClickListener implements View.OnClickListener {

    public final MyComplaintsActivity activity;

    public ToDateClickListener(MyComplaintsActivity myComplaintsActivity) {
        activity = myComplaintsActivity;
    }

    @Override
    public void onClick(View v) {

        // While the check on fromDateText returns 0, a toast asks for the start date and no picker
        // is shown.
        if (androidx.fragment.app.a_2.c(activity.fromDateText) == 0) {
            Toast.makeText(activity, "Select From Date !", Toast.LENGTH_SHORT).show();

        } else {

            Calendar cal = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme,
                    new ToDateSetListener(this),
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH));
            dialog.setTitle("Select date");
            dialog.show();
        }
    }
}
