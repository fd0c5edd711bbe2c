/*
 * Opens a themed date picker preset to today when tapped. The picked date goes to
 * ToDateSetListener, which writes it into the same activity.
 */
package com.ixdenia.accountsbook;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixdenia.R;

import java.util.Calendar;

public final class ToDateClickListener implements View.OnClickListener {
    public final AccSeperateActiivty activity;

    public ToDateClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // Calendar months are zero-based and are passed unchanged, because the picker uses the
        // same base.
        DatePickerDialog datePicker = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme1, new ToDateSetListener(this), year, instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH));
        datePicker.setTitle("Select date");
        datePicker.show();
    }
}
