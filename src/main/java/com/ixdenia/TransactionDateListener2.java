package com.ixdenia;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * The to-date picker's listener: like TransactionDateListener, day and month are zero-padded to
 * two digits, the field shows day-month-year and selectedToDate gets year-month-day.
 */
public final class TransactionDateListener2 implements DatePickerDialog.OnDateSetListener {

    public final Transactionhistory.DateClickListener owner;

    public TransactionDateListener2(Transactionhistory.DateClickListener listener) {
        owner = listener;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int day) {
        // Months arrive zero-based.
        int displayMonth = month + 1;
        String monthText = displayMonth < 10 ? "0" + displayMonth : String.valueOf(displayMonth);
        String dayText = day < 10 ? "0" + day : String.valueOf(day);
        owner.dateView.setText(dayText + "-" + monthText + "-" + year);
        owner.activity.selectedToDate = year + "-" + monthText + "-" + dayText;
    }
}
