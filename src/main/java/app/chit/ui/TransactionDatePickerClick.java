/*
 * Opens a date picker that starts on today's date. Once a date is set, it writes that date twice
 * on the transaction screen: as day-month-year text in fromDateView and as year-month-day in the
 * fromDate field. Month and day are padded to two digits by the branches below.
 */
package app.chit.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;
import com.ixdenia.chit.SSTransactionActivity;

import java.util.Calendar;

public final class TransactionDatePickerClick implements View.OnClickListener {
    public final SSTransactionActivity activity;

    public TransactionDatePickerClick(SSTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Dialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                String finalDate;
                // DatePicker months run from 0 to 11, so one is added; for example month index 2
                // and day 5 give 05-03-Y on screen and Y-03-05 in fromDate.
                int adjustedMonth = selectedMonth + 1;

                // The four branches cover padding the month, the day, both or neither; only values
                // below 10 get a leading 0, so both parts always have two digits.
                if (adjustedMonth < 10) {
                    if (selectedDay < 10) {
                        // month and day both below 10
                        TransactionDatePickerClick.this.activity.fromDateView.setText("0" + selectedDay + "-" + "0" + adjustedMonth + "-" + selectedYear);
                        finalDate = selectedYear + "-" + "0" + adjustedMonth + "-" + "0" + selectedDay;
                    } else {
                        TransactionDatePickerClick.this.activity.fromDateView.setText(selectedDay + "-" + "0" + adjustedMonth + "-" + selectedYear);
                        finalDate = selectedYear + "-" + "0" + adjustedMonth + "-" + selectedDay;
                    }
                } else if (selectedDay < 10) {
                    TransactionDatePickerClick.this.activity.fromDateView.setText("0" + selectedDay + "-" + adjustedMonth + "-" + selectedYear);
                    finalDate = selectedYear + "-" + adjustedMonth + "-" + "0" + selectedDay;
                } else {
                    TransactionDatePickerClick.this.activity.fromDateView.setText(selectedDay + "-" + adjustedMonth + "-" + selectedYear);
                    finalDate = selectedYear + "-" + adjustedMonth + "-" + selectedDay;
                }
                // fromDate is set only when a date is chosen, so cancelling the dialog keeps the
                // previous value.
                TransactionDatePickerClick.this.activity.fromDate = finalDate;
            }
        }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
