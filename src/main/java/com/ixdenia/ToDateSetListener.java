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
 * Writes the picked date twice: as dd-MM-yyyy into toDateView, and as yyyy-MM-dd into the
 * activity's toDate.
 */
public final class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ToDateClickListener owner;

    public ToDateSetListener(ToDateClickListener date_Click_Listener) {
        this.owner = date_Click_Listener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based. For example, month 10 becomes displayMonth 11.
        int displayMonth = month + 1;
        // Values below 10 get a literal "0" prefix. Day 7 of month 11 gives "07-11" on screen and
        // "-11-07" in toDate.
        if (displayMonth < 10) {
            if (dayOfMonth < 10) {
                TextView toDateView = this.owner.activity.toDateView;
                TextHelper.setCountdownText(j_2.c("0", dayOfMonth, "-0", displayMonth, "-"), year, toDateView);
                StringBuilder builder = q_2.h(year, "-0");
                builder.append(displayMonth);
                builder.append("-0");
                this.owner.activity.toDate = builder.append(dayOfMonth).toString();
                return;
            }
            this.owner.activity.toDateView.setText(s_2.c(dayOfMonth, "-0", displayMonth, "-", year));
            AccountStatementActivity activity = this.owner.activity;
            activity.toDate = d_2.g(year, "-0", displayMonth, "-").append(dayOfMonth).toString();
            return;
        } else if (dayOfMonth < 10) {
            TextView toDateView2 = this.owner.activity.toDateView;
            TextHelper.setCountdownText(j_2.c("0", dayOfMonth, "-", displayMonth, "-"), year, toDateView2);
            AccountStatementActivity activity = this.owner.activity;
            StringBuilder builder = q_2.h(year, "-");
            builder.append(displayMonth);
            builder.append("-0");
            activity.toDate = builder.append(dayOfMonth).toString();
            return;
        } else {
            this.owner.activity.toDateView.setText(s_2.c(dayOfMonth, "-", displayMonth, "-", year));
            AccountStatementActivity activity = this.owner.activity;
            activity.toDate = s_2.c(year, "-", displayMonth, "-", dayOfMonth);
            return;
        }
    }
}
