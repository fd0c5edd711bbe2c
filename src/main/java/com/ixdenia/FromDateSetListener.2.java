package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

/**
 * Stores a picked from-date and also makes it the to-date, giving a one-day range until a to-date
 * is picked.
 */
public final class FromDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final FromDateClickListener clickListener;

    public FromDateSetListener(FromDateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based. The stored fields keep it zero-based for updateDate,
        // while the text uses monthNumber.
        int monthNumber = (monthOfYear + 1);
        clickListener.dayRecharge.fromDay = dayOfMonth;
        clickListener.dayRecharge.fromMonth = monthOfYear;
        clickListener.dayRecharge.fromYear = year;
        TextView textView = clickListener.fromDateView;

        // Day and month are zero-padded by hand. For example, day 5 with month index 2 displays as
        // 05-03-year and is stored as year-03-05.
        if (monthNumber < 10) {
            if (dayOfMonth < 10) {
                textView.setText(new StringBuilder().append("0").append(dayOfMonth).append("-0").append(monthNumber).append("-").append(year));
                // currentDate and toDate both receive the same yyyy-MM-dd string and are sent as
                // "date" and "todate".
                clickListener.dayRecharge.currentDate = new StringBuilder().append(year).append("-0").append(monthNumber).append("-0").append(dayOfMonth).toString();
                StringBuilder sb = new StringBuilder()
                        .append(year).append("-0").append(monthNumber).append("-0").append(dayOfMonth);
                clickListener.dayRecharge.toDate = sb.toString();
                clickListener.toDateView.setText(new StringBuilder().append("0").append(dayOfMonth).append("-0").append(monthNumber).append("-")
                        .append(year).toString());
            } else {
                textView.setText(new StringBuilder().append(dayOfMonth).append("-0").append(monthNumber).append("-").append(year));
                clickListener.dayRecharge.currentDate = new StringBuilder().append(year).append("-0").append(monthNumber).append("-")
                        .append(dayOfMonth).toString();
                StringBuilder sb = new StringBuilder()
                        .append(year).append("-0").append(monthNumber).append("-").append(dayOfMonth);
                clickListener.dayRecharge.toDate = sb.toString();
                StringBuilder secondDate = new StringBuilder()
                        .append(dayOfMonth).append("-0").append(monthNumber).append("-").append(year);
                clickListener.toDateView.setText(secondDate.toString());
            }
        } else {
            if (dayOfMonth < 10) {
                textView.setText(new StringBuilder().append("0").append(dayOfMonth).append("-").append(monthNumber).append("-").append(year));
                clickListener.dayRecharge.currentDate = new StringBuilder().append(year).append("-").append(monthNumber).append("-0")
                        .append(dayOfMonth).toString();
                StringBuilder sb = new StringBuilder()
                        .append(year).append("-").append(monthNumber).append("-0").append(dayOfMonth);
                clickListener.dayRecharge.toDate = sb.toString();
                clickListener.toDateView.setText(new StringBuilder().append("0").append(dayOfMonth).append("-").append(monthNumber).append("-")
                        .append(year).toString());
            } else {
                textView.setText(new StringBuilder().append(dayOfMonth).append("-").append(monthNumber).append("-").append(year));
                clickListener.dayRecharge.currentDate = new StringBuilder().append(year).append("-").append(monthNumber).append("-").append(dayOfMonth).toString();
                StringBuilder sb = new StringBuilder().append(year).append("-").append(monthNumber).append("-").append(dayOfMonth);
                clickListener.dayRecharge.toDate = sb.toString();
                StringBuilder secondDate = new StringBuilder()
                        .append(dayOfMonth).append("-").append(monthNumber).append("-").append(year);
                clickListener.toDateView.setText(secondDate.toString());
            }
        }
        // Clearing fromDateState makes the from-picker reopen on this day. "firstcheck" makes the
        // to-picker open on it too.
        clickListener.dayRecharge.fromDateState = "";
        clickListener.dayRecharge.toDateState = "firstcheck";
    }
}
