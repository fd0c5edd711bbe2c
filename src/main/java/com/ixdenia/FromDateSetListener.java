package com.ixdenia;

import android.app.DatePickerDialog;
import android.support.v4.media.q_2;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.j_2;
import androidx.emoji2.text.flatbuffer.d_2;
import androidx.recyclerview.widget.s_2;

import display.TextHelper;

/**
 * Writes the picked date twice: as dd-MM-yyyy into fromDateView, and as yyyy-MM-dd into the
 * activity's fromDate.
 */
public final class FromDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FromDateClickListener owner;

    public FromDateSetListener(FromDateClickListener date_Click_Listener) {
        this.owner = date_Click_Listener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based. For example, month 2 becomes displayMonth 3.
        int displayMonth = month + 1;
        // Values below 10 get a literal "0" prefix so both forms keep two-digit fields. Day 5 of
        // month 3 gives "05-03" on screen and "-03-05" in fromDate.
        if (displayMonth < 10) {
            if (dayOfMonth < 10) {
                TextView fromDateView = this.owner.activity.fromDateView;
                TextHelper.setCountdownText(j_2.c("0", dayOfMonth, "-0", displayMonth, "-"), year, fromDateView);
                StringBuilder builder = q_2.h(year, "-0");
                builder.append(displayMonth);
                builder.append("-0");
                this.owner.activity.fromDate = builder.append(dayOfMonth).toString();
                return;
            }
            this.owner.activity.fromDateView.setText(s_2.c(dayOfMonth, "-0", displayMonth, "-", year));
            AccountStatementActivity activity = this.owner.activity;
            activity.fromDate = d_2.g(year, "-0", displayMonth, "-").append(dayOfMonth).toString();
            return;
        } else if (dayOfMonth < 10) {
            TextView fromDateView2 = this.owner.activity.fromDateView;
            TextHelper.setCountdownText(j_2.c("0", dayOfMonth, "-", displayMonth, "-"), year, fromDateView2);
            AccountStatementActivity activity = this.owner.activity;
            StringBuilder builder = q_2.h(year, "-");
            builder.append(displayMonth);
            builder.append("-0");
            activity.fromDate = builder.append(dayOfMonth).toString();
            return;
        } else {
            this.owner.activity.fromDateView.setText(s_2.c(dayOfMonth, "-", displayMonth, "-", year));
            AccountStatementActivity activity = this.owner.activity;
            activity.fromDate = s_2.c(year, "-", displayMonth, "-", dayOfMonth);
            return;
        }
    }
}
