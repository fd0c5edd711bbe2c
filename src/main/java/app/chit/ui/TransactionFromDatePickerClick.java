/*
 * Opens a date picker for the second date of the transaction range, and it will not open until
 * fromDateView has text. The chosen date goes into toDateView as day-month-year text and into the
 * toDate field as year-month-day. In both, month and day are padded to two digits.
 */
package app.chit.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.chit.SSTransactionActivity;

import java.util.Calendar;

public final class TransactionFromDatePickerClick implements View.OnClickListener {
    public final SSTransactionActivity activity;

    public TransactionFromDatePickerClick(SSTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SSTransactionActivity transactionActivity = this.activity;
        // An empty fromDateView shows a toast and stops, so this date can only be picked after the
        // first one is shown; the two dates are never compared.
        if (androidx.fragment.app.ViewSteps.textLength(transactionActivity.fromDateView) == 0) {
            Toast.makeText(transactionActivity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picker opens on today's date, not on the chosen from date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Dialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                String finalDate;
                // selectedMonth counts from 0, hence the added one; for example month index 10 and
                // day 7 give 07-11-Y on screen and Y-11-07 in toDate.
                int adjustedMonth = selectedMonth + 1;

                if (adjustedMonth < 10) {
                    if (selectedDay < 10) {
                        // month and day both below 10
                        TransactionFromDatePickerClick.this.activity.toDateView.setText("0" + selectedDay + "-" + "0" + adjustedMonth + "-" + selectedYear);
                        finalDate = selectedYear + "-" + "0" + adjustedMonth + "-" + "0" + selectedDay;
                    } else {
                        TransactionFromDatePickerClick.this.activity.toDateView.setText(selectedDay + "-" + "0" + adjustedMonth + "-" + selectedYear);
                        finalDate = selectedYear + "-" + "0" + adjustedMonth + "-" + selectedDay;
                    }
                } else if (selectedDay < 10) {
                    TransactionFromDatePickerClick.this.activity.toDateView.setText("0" + selectedDay + "-" + adjustedMonth + "-" + selectedYear);
                    finalDate = selectedYear + "-" + adjustedMonth + "-" + "0" + selectedDay;
                } else {
                    TransactionFromDatePickerClick.this.activity.toDateView.setText(selectedDay + "-" + adjustedMonth + "-" + selectedYear);
                    finalDate = selectedYear + "-" + adjustedMonth + "-" + selectedDay;
                }
                // toDate changes only when a date is set, so dismissing the picker keeps the old
                // value.
                TransactionFromDatePickerClick.this.activity.toDate = finalDate;
            }
        }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
