/*
 * Turns a picked date into two zero-padded strings. The day-first text goes to the owner's
 * dateView and a year-first string is stored in the activity's selectedFromDate. Four branches
 * cover single- and double-digit months and days.
 */
package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import utils.AppUtils;

public final class TransactionDateListener
  implements DatePickerDialog.OnDateSetListener
{
    public TransactionDateListener(Transactionhistory.DateClickListener listener)
    {
        owner = listener;
    }

    public final Transactionhistory.DateClickListener owner;

    public final void onDateSet(DatePicker picker, int year, int month, int day)
    {
        // Picker months start at zero, so a value of 8 becomes 9 here and is later padded to "09".
        int displayMonth = month + 1;
        Transactionhistory.DateClickListener dateSelector = this.owner;
        Transactionhistory transaction;
        String dateString;

        if (displayMonth < 10) {
            // Month 3, day 7: the builder holds "07-03-" and is passed with the year to
            // setCountdownText, and "Y-03-07" is stored for year Y.
            if (day < 10) {
                TextView dateView = dateSelector.dateView;
                StringBuilder sbDate = new StringBuilder();
                StringBuilder builder = sbDate.append("0").append(day).append("-0").append(displayMonth).append("-");
                AppUtils.setCountdownText(builder, year, dateView);
                transaction = dateSelector.activity;
                builder = (new StringBuilder()).append(year).append("-0").append(displayMonth).append("-0");
                dateString = builder.append(day).toString();
            } else {
                // Month 3, day 15: shows "15-03-Y" and stores "Y-03-15".
                dateSelector.dateView.setText(day + "-0" + displayMonth + "-" + year);
                transaction = dateSelector.activity;
                dateString = year + "-0" + displayMonth + "-" + day;
            }
        } else if (day < 10) {
            TextView dateView = dateSelector.dateView;
            StringBuilder sbDate = new StringBuilder();
            StringBuilder builder = sbDate.append("0").append(day).append("-").append(displayMonth).append("-");
            AppUtils.setCountdownText(builder, year, dateView);
            transaction = dateSelector.activity;
            builder = (new StringBuilder()).append(year).append("-").append(displayMonth).append("-0");
            dateString = builder.append(day).toString();
        } else {
            // Both parts have two digits, so nothing is padded: "15-11-Y" is shown and "Y-11-15"
            // stored.
            dateSelector.dateView.setText(day + "-" + displayMonth + "-" + year);
            transaction = dateSelector.activity;
            dateString = year + "-" + displayMonth + "-" + day;
        }
        // Every branch sets transaction and dateString, so this one assignment covers all four
        // cases.
        transaction.selectedFromDate = dateString;
    }
}
