/*
 * Receives the date picked in a to-date dialog and writes it to the screen chosen by the owning
 * ToDateClickListener, tested in the same order as its onClick. Months arrive zero-based and are
 * increased by one before formatting. Single-digit days and months get a leading zero, as on the
 * from side. Only the DayRecharge path changes a state flag, clearing toDateState so that screen's
 * next to-picker opens on the last to-date.
 */
package com.ixdenia;

import android.app.DatePickerDialog;
import android.support.v4.media.ServiceCallSteps;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import display.TextHelper;

import listeners.AppUtils;

/**
 * Writes the picked date twice: as dd-MM-yyyy into toDateView, and as yyyy-MM-dd into the
 * activity's toDate. Built for DayRecharge, MyComplaintsActivity, PaymentGatewayHistoryActivity or
 * Transactionhistory, it updates that screen instead (see the methods below).
 */
public final class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Holds the click listener; its screen references choose the branch and supply the views.
     */
    public final ToDateClickListener owner;

    public ToDateSetListener(ToDateClickListener date_Click_Listener) {
        this.owner = date_Click_Listener;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        if (this.owner.dayRecharge != null) {
            onDayRechargeDateSet(datePicker, year, month, dayOfMonth);
            return;
        }
        if (this.owner.complaintsActivity != null) {
            onComplaintsDateSet(datePicker, year, month, dayOfMonth);
            return;
        }
        if (this.owner.gatewayActivity != null) {
            onGatewayDateSet(datePicker, year, month, dayOfMonth);
            return;
        }
        if (this.owner.transactionhistory != null) {
            onTransactionHistoryDateSet(datePicker, year, month, dayOfMonth);
            return;
        }
        // For example, day 12 at month index 11 gives displayMonth 12, which skips both padding
        // branches: "12-12-" plus the year is shown and the year plus "-12-12" is stored.
        int displayMonth = month + 1;
        if (displayMonth < 10) {
            if (dayOfMonth < 10) {
                TextView toDateView = this.owner.activity.toDateView;
                // The helpers receive the display text in pieces: "0", the day, "-0", the month
                // and "-", then the year.
                TextHelper.setCountdownText(TextSteps.concat("0", dayOfMonth, "-0", displayMonth, "-"), year, toDateView);
                StringBuilder builder = ServiceCallSteps.startDate(year, "-0");
                builder.append(displayMonth);
                builder.append("-0");
                // Tracing day 5, month 3: the builder gets the year and "-0", then 3, "-0" and 5,
                // giving year-03-05.
                this.owner.activity.toDate = builder.append(dayOfMonth).toString();
                return;
            }
            // Day 10 or more with a month below 10: only the month is padded.
            this.owner.activity.toDateView.setText(FormSteps.formatDate(dayOfMonth, "-0", displayMonth, "-", year));
            AccountStatementActivity activity = this.owner.activity;
            activity.toDate = RequestParamSteps.startDate(year, "-0", displayMonth, "-").append(dayOfMonth).toString();
            return;
        } else if (dayOfMonth < 10) {
            TextView toDateView2 = this.owner.activity.toDateView;
            TextHelper.setCountdownText(TextSteps.concat("0", dayOfMonth, "-", displayMonth, "-"), year, toDateView2);
            AccountStatementActivity activity = this.owner.activity;
            StringBuilder builder = ServiceCallSteps.startDate(year, "-");
            builder.append(displayMonth);
            builder.append("-0");
            activity.toDate = builder.append(dayOfMonth).toString();
            return;
        } else {
            this.owner.activity.toDateView.setText(FormSteps.formatDate(dayOfMonth, "-", displayMonth, "-", year));
            AccountStatementActivity activity = this.owner.activity;
            activity.toDate = FormSteps.formatDate(year, "-", displayMonth, "-", dayOfMonth);
            return;
        }
    }

    /**
     * Stores the zero-based month in toMonth so ToDateClickListener can pass it back to
     * updateDate. Unlike the from side, only toDateView and toDate change.
     */
    private void onDayRechargeDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        ToDateClickListener clickListener = this.owner;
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
        // With the flag cleared, the next to-click reopens on this pick instead of the from-date.
        clickListener.dayRecharge.toDateState = "";
    }

    /**
     * Pads the day once up front, so only the month needs two branches; the text goes to the
     * screen's toDateText.
     */
    private void onComplaintsDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        ToDateClickListener clickListener = this.owner;

        int displayMonth = month + 1;
        String day = (dayOfMonth < 10 ? "0" : "") + dayOfMonth;

        if (displayMonth < 10) {
            clickListener.complaintsActivity.toDateText.setText(day + "-0" + displayMonth + "-" + year);
            clickListener.complaintsActivity.toDate = year + "-0" + displayMonth + "-" + day;

        } else {
            clickListener.complaintsActivity.toDateText.setText(day + "-" + displayMonth + "-" + year);
            clickListener.complaintsActivity.toDate = year + "-" + displayMonth + "-" + day;

        }
    }

    /**
     * Handles the to-date pick. The field shows dd-MM-yyyy and activity.toDate stores yyyy-MM-dd.
     */
    // Shows the date as dd-MM-yyyy and stores it as yyyy-MM-dd
    private void onGatewayDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int monthOfYear = month + 1;
        ToDateClickListener clickListener = this.owner;
        PaymentGatewayHistoryActivity activity;
        StringBuilder builder;
        String date;

        // In both month-below-10 branches the builder ends with the separator before the day, and
        // the shared append below adds the day. For example, day 4 in month 9 ends as the year
        // plus "-09-04".
        if (monthOfYear < 10) {
            if (dayOfMonth >= 10) {
                clickListener.gatewayActivity.toDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-0", monthOfYear, "-", year));
                activity = clickListener.gatewayActivity;
                builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", monthOfYear, "-");
            } else {
                TextView toDateView = clickListener.gatewayActivity.toDateView;
                AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-0", monthOfYear, "-"), year, toDateView);
                activity = clickListener.gatewayActivity;
                builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-0");
                builder.append(monthOfYear);
                builder.append("-0");
            }
            date = builder.append(dayOfMonth).toString();
        } else if (dayOfMonth >= 10) {
            clickListener.gatewayActivity.toDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-", monthOfYear, "-", year));
            activity = clickListener.gatewayActivity;
            date = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", monthOfYear, "-", dayOfMonth);
        } else {
            TextView toDateView = clickListener.gatewayActivity.toDateView;
            AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-", monthOfYear, "-"), year, toDateView);
            activity = clickListener.gatewayActivity;
            builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-");
            builder.append(monthOfYear);
            builder.append("-0");
            date = builder.append(dayOfMonth).toString();
        }
        // Each branch sets both activity and date, so one assignment covers all four cases.
        activity.toDate = date;
    }

    /**
     * Writes into the toDateView that Transactionhistory passed in and into selectedToDate,
     * testing the case with both parts single-digit first.
     */
    private void onTransactionHistoryDateSet(DatePicker datePicker, int year, int month, int day) {
        ++month;
        if (month < 10 && day < 10) {
            owner.toDateView.setText("0" + day + "-0" + month + "-" + year);
            owner.transactionhistory.selectedToDate = year + "-0" + month + "-0" + day;
        } else if (month < 10) {
            owner.toDateView.setText(day + "-0" + month + "-" + year);
            owner.transactionhistory.selectedToDate = year + "-0" + month + "-" + day;
        } else if (day < 10) {
            owner.toDateView.setText("0" + day + "-" + month + "-" + year);
            owner.transactionhistory.selectedToDate = year + "-" + month + "-0" + day;
        } else {
            owner.toDateView.setText(day + "-" + month + "-" + year);
            owner.transactionhistory.selectedToDate = year + "-" + month + "-" + day;
        }
    }
}
