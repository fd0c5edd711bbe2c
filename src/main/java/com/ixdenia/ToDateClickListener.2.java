package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens the to-date picker only when the from-date field has text.
 */
public final class ToDateClickListener implements View.OnClickListener {

    public final DayRecharge dayRecharge;
    public final TextView fromDateView;
    public final TextView toDateView;

    public ToDateClickListener(DayRecharge dayRecharge, TextView fromDateView, TextView toDateView) {
        this.dayRecharge = dayRecharge;
        this.fromDateView = fromDateView;
        this.toDateView = toDateView;
    }

    @Override
    public void onClick(View view) {
        String fromValue = fromDateView.getText().toString();
        // Clear empties the from-date text, which blocks this picker until a from-date is picked.
        if (fromValue.length() == 0) {
            Toast.makeText(dayRecharge, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar c = Calendar.getInstance();
        int yy = c.get(Calendar.YEAR);
        int mm = c.get(Calendar.MONTH);
        int dd = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog toDatePickerDialog = new DatePickerDialog(dayRecharge, R.style.DatePickerDialogTheme,
                new ToDateSetListener(this), yy, mm, dd);
        toDatePickerDialog.setTitle("Select date");
        // Right after the filter opens or a from-date is picked, start on the from-date. Otherwise
        // start on the last to-date.
        if (DayRecharge.toDateState.equals("firstcheck"))
            toDatePickerDialog.updateDate(dayRecharge.fromYear, dayRecharge.fromMonth, dayRecharge.fromDay);
        else
            toDatePickerDialog.updateDate(dayRecharge.toYear, dayRecharge.toMonth, dayRecharge.toDay);
        toDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        toDatePickerDialog.show();
    }
}
