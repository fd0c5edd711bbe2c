package com.ixdenia;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens the from-date picker, which allows no day after today.
 */
public final class FromDateClickListener implements View.OnClickListener {

    public final DayRecharge dayRecharge;
    public final TextView fromDateView;
    public final TextView toDateView;

    public FromDateClickListener(DayRecharge dayRecharge, TextView fromDateView, TextView toDateView) {
        this.dayRecharge = dayRecharge;
        this.fromDateView = fromDateView;
        this.toDateView = toDateView;
    }

    @Override
    public void onClick(View view) {
        Calendar c = Calendar.getInstance();
        int yy = c.get(Calendar.YEAR);
        int mm = c.get(Calendar.MONTH);
        int dd = c.get(Calendar.DAY_OF_MONTH);

        // On the first open after the filter appears, the stored from-date is seeded with today.
        // Later opens show the last pick.
        if (dayRecharge.fromDateState.equals("firstcheck")) {
            dayRecharge.fromDay = dd;
            dayRecharge.fromMonth = mm;
            dayRecharge.fromYear = yy;

        }

        DatePickerDialog fromDatePickerDialog = new DatePickerDialog(dayRecharge,R.style.DatePickerDialogTheme,
                new FromDateSetListener(this), yy, mm, dd);
        fromDatePickerDialog.setTitle("Select date");
        fromDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        // Overrides the today values given to the constructor with the stored from-date.
        fromDatePickerDialog.updateDate(dayRecharge.fromYear, dayRecharge.fromMonth, dayRecharge.fromDay);
        fromDatePickerDialog.show();
    }
}
