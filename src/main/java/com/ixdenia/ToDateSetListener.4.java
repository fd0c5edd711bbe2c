package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import listeners.AppUtils;

/**
 * Handles the to-date pick. The field shows dd-MM-yyyy and activity.toDate stores yyyy-MM-dd.
 */
public final class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ToDateClickListener clickListener;

    // Shows the date as dd-MM-yyyy and stores it as yyyy-MM-dd
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are 0-based; index 0 becomes month 1.
        int monthOfYear = month + 1;
        ToDateClickListener clickListener = this.clickListener;
        PaymentGatewayHistoryActivity activity;
        StringBuilder builder;
        String date;

        // Four branches cover day and month below 10 or not, padding each with a leading zero. For
        // example, month index 9 with day 3 shows "03-10-" plus the year, and stores the year plus
        // "-10-03".
        if (monthOfYear < 10) {
            if (dayOfMonth >= 10) {
                clickListener.activity.toDateView.setText(androidx.recyclerview.widget.s_2.c(dayOfMonth, "-0", monthOfYear, "-", year));
                activity = clickListener.activity;
                builder = androidx.emoji2.text.flatbuffer.d_2.g(year, "-0", monthOfYear, "-");
            } else {
                TextView toDateView = clickListener.activity.toDateView;
                AppUtils.setCountdownText(androidx.appcompat.widget.j_2.c("0", dayOfMonth, "-0", monthOfYear, "-"), year, toDateView);
                activity = clickListener.activity;
                builder = android.support.v4.media.q_2.h(year, "-0");
                builder.append(monthOfYear);
                builder.append("-0");
            }
            date = builder.append(dayOfMonth).toString();
        } else if (dayOfMonth >= 10) {
            clickListener.activity.toDateView.setText(androidx.recyclerview.widget.s_2.c(dayOfMonth, "-", monthOfYear, "-", year));
            activity = clickListener.activity;
            date = androidx.recyclerview.widget.s_2.c(year, "-", monthOfYear, "-", dayOfMonth);
        } else {
            TextView toDateView = clickListener.activity.toDateView;
            AppUtils.setCountdownText(androidx.appcompat.widget.j_2.c("0", dayOfMonth, "-", monthOfYear, "-"), year, toDateView);
            activity = clickListener.activity;
            builder = android.support.v4.media.q_2.h(year, "-");
            builder.append(monthOfYear);
            builder.append("-0");
            date = builder.append(dayOfMonth).toString();
        }
        // Only toDate is sent with the request, and no check against fromDate happens here.
        activity.toDate = date;
    }

    public ToDateSetListener(ToDateClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
