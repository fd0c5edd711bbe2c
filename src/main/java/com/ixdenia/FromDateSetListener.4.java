package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import listeners.AppUtils;

/**
 * Handles the from-date pick. The field shows dd-MM-yyyy and activity.fromDate stores yyyy-MM-dd.
 */
public final class FromDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FromDateClickListener clickListener;

    // Shows the date as dd-MM-yyyy and stores it as yyyy-MM-dd
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based; index 0 becomes month 1.
        int monthOfYear = month + 1;
        FromDateClickListener clickListener = this.clickListener;
        PaymentGatewayHistoryActivity activity;
        StringBuilder builder;
        String date;

        // Four branches cover day and month below 10 or not, padding each with a leading zero. For
        // example, month index 2 with day 7 shows "07-03-" plus the year, and stores the year plus
        // "-03-07".
        if (monthOfYear < 10) {
            if (dayOfMonth >= 10) {
                clickListener.activity.fromDateView.setText(androidx.recyclerview.widget.s_2.c(dayOfMonth, "-0", monthOfYear, "-", year));
                activity = clickListener.activity;
                builder = androidx.emoji2.text.flatbuffer.d_2.g(year, "-0", monthOfYear, "-");
            } else {
                TextView fromDateView = clickListener.activity.fromDateView;
                AppUtils.setCountdownText(androidx.appcompat.widget.j_2.c("0", dayOfMonth, "-0", monthOfYear, "-"), year, fromDateView);
                activity = clickListener.activity;
                builder = android.support.v4.media.q_2.h(year, "-0");
                builder.append(monthOfYear);
                builder.append("-0");
            }
            date = builder.append(dayOfMonth).toString();
        } else if (dayOfMonth >= 10) {
            clickListener.activity.fromDateView.setText(androidx.recyclerview.widget.s_2.c(dayOfMonth, "-", monthOfYear, "-", year));
            activity = clickListener.activity;
            date = androidx.recyclerview.widget.s_2.c(year, "-", monthOfYear, "-", dayOfMonth);
        } else {
            TextView fromDateView = clickListener.activity.fromDateView;
            AppUtils.setCountdownText(androidx.appcompat.widget.j_2.c("0", dayOfMonth, "-", monthOfYear, "-"), year, fromDateView);
            activity = clickListener.activity;
            builder = android.support.v4.media.q_2.h(year, "-");
            builder.append(monthOfYear);
            builder.append("-0");
            date = builder.append(dayOfMonth).toString();
        }
        // Only the stored value is sent with the request; the displayed text is never parsed back.
        activity.fromDate = date;
    }

    public FromDateSetListener(FromDateClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
