package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class ToDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ToDateClickListener clickListener;

    public ToDateSetListener(ToDateClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // DatePicker months are zero-based, so December arrives as 11 and becomes 12.
        int displayMonth = month + 1;


        // Months below 10 take the "-0" separator and months 10–12 the plain "-". toDate feeds the
        // request's end date.
        if (displayMonth < 10) {
            clickListener.activity.toDateText.setText(androidx.recyclerview.widget.s_2.c(dayOfMonth, "-0", displayMonth, "-", year));
            clickListener.activity.toDate = androidx.fragment.app.a_2.h(android.support.v4.media.q_2.h(year, "-0"), displayMonth, "-", dayOfMonth);

        } else {
            clickListener.activity.toDateText.setText(androidx.recyclerview.widget.s_2.c(dayOfMonth, "-", displayMonth, "-", year));
            clickListener.activity.toDate = androidx.fragment.app.a_2.h(android.support.v4.media.q_2.h(year, "-"), displayMonth, "-", dayOfMonth);

        }
    }
}
