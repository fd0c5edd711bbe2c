package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Same padding as the from date: the field gets dd-MM-yyyy and selectedToDate gets yyyy-MM-dd,
 * with the month index raised by one.
 */
public final class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ToDateClickListener owner;

    public ToDateSetListener(ToDateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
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
