package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked date both to the visible label and to fromDate, which loadComplaints sends as
 * the request's start date.
 */
public final class FromDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final FromDateClickListener clickListener;

    public FromDateSetListener(FromDateClickListener c) {
        clickListener = c;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so January arrives as 0 and becomes 1.
        int displayMonth = month + 1;

        // Months below 10 take the "-0" separator and months 10–12 the plain "-". This keeps the
        // month two digits wide.
        if (displayMonth < 10) {
            clickListener.activity.fromDateText.setText(androidx.recyclerview.widget.s_2.c(dayOfMonth, "-0", displayMonth, "-", year));
            clickListener.activity.fromDate = androidx.fragment.app.a_2.h(android.support.v4.media.q_2.h(year, "-0"), displayMonth, "-", dayOfMonth);

        } else {
            clickListener.activity.fromDateText.setText(androidx.recyclerview.widget.s_2.c(dayOfMonth, "-", displayMonth, "-", year));
            clickListener.activity.fromDate = androidx.fragment.app.a_2.h(android.support.v4.media.q_2.h(year, "-"), displayMonth, "-", dayOfMonth);

        }
    }
}
