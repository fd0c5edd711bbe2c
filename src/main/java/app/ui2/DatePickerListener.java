/*
 * Opens a date picker seeded with today's date. On confirmation it writes the chosen date into the
 * given TextView as day-month-year and stores it in the fragment's valueDate as year-month-day.
 * Both forms pad a day or month below 10 with a leading zero, and the four branches cover each
 * padded and unpadded pair.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.R;

import java.util.Calendar;

import app.listeners.AppUtils;

public final class DatePickerListener implements View.OnClickListener {
    public final DashboardFragment fragment;
    public final TextView dateView;

    public DatePickerListener(DashboardFragment fragment, TextView dateView) {
        this.fragment = fragment;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View view) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                fragment.getActivity(),
                R.style.DatePickerDialogTheme1,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int monthZero, int day) {
                        String v;
                        // DatePickerDialog numbers months from 0, so monthZero 0 becomes 1 here.
                        int monthOneBased = monthZero + 1;
                        if (monthOneBased < 10) {
                            if (day < 10) {
                                // Day 5 with monthZero 2 gives the prefix "05-03-", which
                                // setCountdownText gets with the year; v becomes year + "-03-05".
                                AppUtils.setCountdownText("0" + day + "-0" + monthOneBased + "-", year, dateView);
                                v = year + "-0" + monthOneBased + "-0" + day;
                            } else {
                                // Day 12 with monthZero 2 gives the text "12-03-" followed by the
                                // year, and v becomes year + "-03-12".
                                dateView.setText(day + "-0" + monthOneBased + "-" + year);
                                v = year + "-0" + monthOneBased + "-" + day;
                            }
                        } else if (day < 10) {
                            // Day 7 with monthZero 10 gives the prefix "07-11-" and v = year +
                            // "-11-07".
                            AppUtils.setCountdownText("0" + day + "-" + monthOneBased + "-", year, dateView);
                            v = year + "-" + monthOneBased + "-0" + day;
                        } else {
                            dateView.setText(day + "-" + monthOneBased + "-" + year);
                            v = year + "-" + monthOneBased + "-" + day;
                        }
                        // valueDate changes only when a date is confirmed; cancelling the dialog
                        // keeps the earlier value.
                        fragment.valueDate = v;
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("Select date");
        dialog.show();
    }
}
