/*
 * Receives the date picked in a from-date dialog and writes it back to the screen that opened it.
 * The screen is chosen from the owning FromDateClickListener's non-null reference, tested in the
 * same order as its onClick. DatePicker months arrive zero-based, so every path adds one before
 * formatting. Each path writes a display form into a TextView and a request form into a field of
 * that screen. For DayRecharge the pick also fills the to-date and sets that screen's flags so the
 * to-date picker next opens on this date.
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
 * Writes the picked date twice: as dd-MM-yyyy into fromDateView, and as yyyy-MM-dd into the
 * activity's fromDate. Built for DayRecharge, MyComplaintsActivity, PaymentGatewayHistoryActivity or
 * Transactionhistory, it updates that screen instead (see the methods below).
 */
public final class FromDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Holds the click listener; its screen references choose the branch and supply the views.
     */
    public final FromDateClickListener owner;

    public FromDateSetListener(FromDateClickListener date_Click_Listener) {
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
        // The four cases below add a leading "0" to each single-digit part. For example, day 5 at
        // month index 2 gives displayMonth 3 and takes the next branch, where both parts need
        // padding.
        int displayMonth = month + 1;
        if (displayMonth < 10) {
            if (dayOfMonth < 10) {
                TextView fromDateView = this.owner.activity.fromDateView;
                // The helpers receive the display text in pieces: "0", the day, "-0", the month
                // and "-", then the year.
                TextHelper.setCountdownText(TextSteps.concat("0", dayOfMonth, "-0", displayMonth, "-"), year, fromDateView);
                StringBuilder builder = ServiceCallSteps.startDate(year, "-0");
                builder.append(displayMonth);
                builder.append("-0");
                // Tracing day 5, month 3: the builder gets the year and "-0", then 3, "-0" and 5,
                // so fromDate reads year-03-05.
                this.owner.activity.fromDate = builder.append(dayOfMonth).toString();
                return;
            }
            // Day 10 or more with a month below 10: only the month is padded, e.g. day 21, month 4
            // becomes year-04-21.
            this.owner.activity.fromDateView.setText(FormSteps.formatDate(dayOfMonth, "-0", displayMonth, "-", year));
            AccountStatementActivity activity = this.owner.activity;
            activity.fromDate = RequestParamSteps.startDate(year, "-0", displayMonth, "-").append(dayOfMonth).toString();
            return;
        } else if (dayOfMonth < 10) {
            TextView fromDateView2 = this.owner.activity.fromDateView;
            TextHelper.setCountdownText(TextSteps.concat("0", dayOfMonth, "-", displayMonth, "-"), year, fromDateView2);
            AccountStatementActivity activity = this.owner.activity;
            StringBuilder builder = ServiceCallSteps.startDate(year, "-");
            builder.append(displayMonth);
            builder.append("-0");
            activity.fromDate = builder.append(dayOfMonth).toString();
            return;
        } else {
            // Both parts already have two digits, so no padding is added.
            this.owner.activity.fromDateView.setText(FormSteps.formatDate(dayOfMonth, "-", displayMonth, "-", year));
            AccountStatementActivity activity = this.owner.activity;
            activity.fromDate = FormSteps.formatDate(year, "-", displayMonth, "-", dayOfMonth);
            return;
        }
    }

    /**
     * Stores the zero-based month, not monthNumber, in fromMonth, so FromDateClickListener can
     * pass it straight back to updateDate.
     */
    private void onDayRechargeDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        FromDateClickListener clickListener = this.owner;
        int monthNumber = (monthOfYear + 1);
        clickListener.dayRecharge.fromDay = dayOfMonth;
        clickListener.dayRecharge.fromMonth = monthOfYear;
        clickListener.dayRecharge.fromYear = year;
        TextView textView = clickListener.fromDateView;

        // The pick also becomes the to-date. currentDate and toDate get the same yyyy-MM-dd
        // string, and toDateView shows the same text as the from field. For example, day 7 at
        // month index 0 shows "07-01-" plus the year and stores the year plus "-01-07".
        if (monthNumber < 10) {
            if (dayOfMonth < 10) {
                textView.setText(new StringBuilder().append("0").append(dayOfMonth).append("-0").append(monthNumber).append("-").append(year));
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
        // Clearing fromDateState stops the next from-click from reseeding with today. Setting
        // toDateState to "firstcheck" makes ToDateClickListener open its picker on this from-date.
        clickListener.dayRecharge.fromDateState = "";
        clickListener.dayRecharge.toDateState = "firstcheck";
    }

    /**
     * Pads the day once up front, so only the month needs two branches. For example, day 3 at
     * month index 10 gives displayMonth 11, shown as "03-11-" plus the year.
     */
    private void onComplaintsDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        FromDateClickListener clickListener = this.owner;
        int displayMonth = month + 1;
        String day = (dayOfMonth < 10 ? "0" : "") + dayOfMonth;

        // Months below 10 take the "-0" separator and months 10–12 the plain "-". This keeps the
        // month two digits wide; the day is zero-padded the same way.
        if (displayMonth < 10) {
            clickListener.complaintsActivity.fromDateText.setText(day + "-0" + displayMonth + "-" + year);
            clickListener.complaintsActivity.fromDate = year + "-0" + displayMonth + "-" + day;

        } else {
            clickListener.complaintsActivity.fromDateText.setText(day + "-" + displayMonth + "-" + year);
            clickListener.complaintsActivity.fromDate = year + "-" + displayMonth + "-" + day;

        }
    }

    /**
     * Handles the from-date pick. The field shows dd-MM-yyyy and activity.fromDate stores yyyy-MM-dd.
     */
    // Shows the date as dd-MM-yyyy and stores it as yyyy-MM-dd
    private void onGatewayDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        int monthOfYear = month + 1;
        FromDateClickListener clickListener = this.owner;
        PaymentGatewayHistoryActivity activity;
        StringBuilder builder;
        String date;

        // In both month-below-10 branches the builder ends with the separator before the day, and
        // the shared append below adds the day. For example, day 4 in month 9 ends as the year
        // plus "-09-04".
        if (monthOfYear < 10) {
            if (dayOfMonth >= 10) {
                clickListener.gatewayActivity.fromDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-0", monthOfYear, "-", year));
                activity = clickListener.gatewayActivity;
                builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", monthOfYear, "-");
            } else {
                TextView fromDateView = clickListener.gatewayActivity.fromDateView;
                AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-0", monthOfYear, "-"), year, fromDateView);
                activity = clickListener.gatewayActivity;
                builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-0");
                builder.append(monthOfYear);
                builder.append("-0");
            }
            date = builder.append(dayOfMonth).toString();
        } else if (dayOfMonth >= 10) {
            clickListener.gatewayActivity.fromDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-", monthOfYear, "-", year));
            activity = clickListener.gatewayActivity;
            date = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", monthOfYear, "-", dayOfMonth);
        } else {
            TextView fromDateView = clickListener.gatewayActivity.fromDateView;
            AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-", monthOfYear, "-"), year, fromDateView);
            activity = clickListener.gatewayActivity;
            builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-");
            builder.append(monthOfYear);
            builder.append("-0");
            date = builder.append(dayOfMonth).toString();
        }
        // Each branch sets both activity and date, so one assignment covers all four cases.
        activity.fromDate = date;
    }

    /**
     * Writes into the fromDateView that Transactionhistory passed in and into selectedFromDate.
     * The case with both parts single-digit is tested first, because the next two tests check only
     * one part each.
     */
    private void onTransactionHistoryDateSet(DatePicker datePicker, int year, int month, int day) {
        ++month;
        if (month < 10 && day < 10) {
            owner.fromDateView.setText("0" + day + "-0" + month + "-" + year);
            owner.transactionhistory.selectedFromDate = year + "-0" + month + "-0" + day;
        } else if (month < 10) {
            owner.fromDateView.setText(day + "-0" + month + "-" + year);
            owner.transactionhistory.selectedFromDate = year + "-0" + month + "-" + day;
        } else if (day < 10) {
            owner.fromDateView.setText("0" + day + "-" + month + "-" + year);
            owner.transactionhistory.selectedFromDate = year + "-" + month + "-0" + day;
        } else {
            owner.fromDateView.setText(day + "-" + month + "-" + year);
            owner.transactionhistory.selectedFromDate = year + "-" + month + "-" + day;
        }
    }
}
