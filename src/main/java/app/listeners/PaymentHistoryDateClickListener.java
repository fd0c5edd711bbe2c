/*
 * Opens a date picker at today for PaymentHistoryActivity. The chosen date goes into fromDateView
 * as dd-MM-yyyy and into fromDate as yyyy-MM-dd, with day and month below 10 padded with a leading
 * zero.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.PaymentHistoryActivity;
import com.ixdenia.R;

import java.util.Calendar;

public final class PaymentHistoryDateClickListener implements View.OnClickListener {

    public final PaymentHistoryActivity activity;

    public PaymentHistoryDateClickListener(PaymentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR); // current year
        int month = calendar.get(Calendar.MONTH); // current month
        int day = calendar.get(Calendar.DAY_OF_MONTH); // current day

        // A new dialog is built on each click, so it always opens on the current date, not the
        // last pick.
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                month = month + 1; // DatePicker months are zero-based
                // The four branches cover each padding case. For example, day 7 with picker month
                // 10 gives month 11, so the view shows 07-11-<year> and fromDate holds
                // <year>-11-07.
                if (month < 10) {

                    if (day < 10) {

                        activity.fromDateView.setText("0" + day + "-" + "0" + month + "-" + year);

                        activity.fromDate = year + "-0" + month + "-0" + day;


                    } else {

                        activity.fromDateView.setText(day + "-0" + month + "-" + year);
                        activity.fromDate = year + "-0" + month + "-" + day;


                    }

                } else {
                    if (day < 10) {
                        activity.fromDateView.setText("0" + day + "-" + month + "-" + year);

                        activity.fromDate = year + "-" + month + "-0" + day;


                    } else {

                        activity.fromDateView.setText(day + "-" + month + "-" + year);

                        activity.fromDate = year + "-" + month + "-" + day;

                    }

                }
            }
        }, year, month, day);
        // No minimum or maximum date is set, so any date can be chosen.
        dialog.setTitle("Select date");
        dialog.show();
    }
}
