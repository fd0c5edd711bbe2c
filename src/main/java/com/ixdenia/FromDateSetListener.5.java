package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Formats the picked from date twice: dd-MM-yyyy for the field and yyyy-MM-dd for the request.
 */
public final class FromDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FromDateClickListener owner;

    public FromDateSetListener(FromDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are 0-based. Day 5 with month index 2 gives "05-03-" + year for
        // display and year + "-03-05" for the request.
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
