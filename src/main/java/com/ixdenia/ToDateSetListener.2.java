package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

/**
 * Stores a picked to-date as yyyy-MM-dd for the "todate" parameter and displays it as dd-MM-yyyy.
 * currentDate is left unchanged.
 */
public final class ToDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ToDateClickListener clickListener;

    public ToDateSetListener(ToDateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Example: month index 10 becomes 11 and needs no padding, while index 3 gives "-04".
        int monthNumber = (monthOfYear + 1);
        clickListener.dayRecharge.toDay = dayOfMonth;
        clickListener.dayRecharge.toMonth = monthOfYear;
        clickListener.dayRecharge.toYear = year;

        TextView textView = clickListener.toDateView;

        if (monthNumber < 10) {
            if (dayOfMonth < 10) {
                textView.setText(new StringBuilder().append("0").append(dayOfMonth).append("-0").append(monthNumber).append("-").append(year));
                clickListener.dayRecharge.toDate = new StringBuilder().append(year).append("-0").append(monthNumber).append("-0").append(dayOfMonth).toString();

            } else {
                textView.setText(new StringBuilder().append(dayOfMonth).append("-0").append(monthNumber).append("-").append(year));

                clickListener.dayRecharge.toDate = new StringBuilder()
                        .append(year).append("-0").append(monthNumber).append("-").append(dayOfMonth).toString();

            }
        } else {
            if (dayOfMonth < 10) {
                textView.setText(new StringBuilder().append("0").append(dayOfMonth).append("-").append(monthNumber).append("-").append(year));
                clickListener.dayRecharge.toDate = new StringBuilder().append(year).append("-").append(monthNumber).append("-0").append(dayOfMonth).toString();

            } else {
                textView.setText(new StringBuilder().append(dayOfMonth).append("-").append(monthNumber).append("-").append(year));
                clickListener.dayRecharge.toDate = new StringBuilder().append(year).append("-").append(monthNumber).append("-").append(dayOfMonth).toString();
            }
        }
        // Clearing the state makes the next to-picker open on this date instead of the from-date.
        clickListener.dayRecharge.toDateState = "";
    }
}
