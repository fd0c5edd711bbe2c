/*
 * Opens a themed date picker that starts at today's date. When the user sets a date, the report
 * activity gets it twice: as day-month-year text in the from-date view, and as a year-month-day
 * string in its fromDate field. Both forms pad day and month to two digits and differ only in
 * field order.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.AepsReportDupActiviity;
import com.ixdenia.R;

import java.util.Calendar;

/**
 * Click listener that opens the AEPS report date picker.
 */
public final class AepsReportDateListener implements View.OnClickListener {
    public final AepsReportDupActiviity activity;

    public AepsReportDateListener(AepsReportDupActiviity activiity) {
        this.activity = activiity;
    }

    @Override
    public final void onClick(View v) {
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the picker gets
        // it unchanged.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        Dialog datePicker = new DatePickerDialog(activity,
                R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public final void onDateSet(DatePicker view, int y, int m, int d) {
                        // The picker reports months zero-based, so one is added to get the
                        // calendar month: March arrives as 2 and becomes 3.
                        m += 1;
                        String fmt;
                        // The four branches pad month and day below 10 with a leading zero. For
                        // day 5 and month 3, the view shows 05-03-y and fromDate becomes y-03-05.
                        if (m < 10) {
                            if (d < 10) {
                                activity.fromDateView.setText("0" + d + "-0" + m + "-" + y);
                                fmt = y + "-0" + m + "-0" + d;
                            } else {
                                activity.fromDateView.setText(d + "-0" + m + "-" + y);
                                fmt = y + "-0" + m + "-" + d;
                            }
                        } else {
                            if (d < 10) {
                                activity.fromDateView.setText("0" + d + "-" + m + "-" + y);
                                fmt = y + "-" + m + "-0" + d;
                            } else {
                                activity.fromDateView.setText(d + "-" + m + "-" + y);
                                fmt = y + "-" + m + "-" + d;
                            }
                        }
                        // fromDate keeps the year-first form, apart from the day-first text shown
                        // to the user.
                        activity.fromDate = fmt;
                    }
                }, year, month, day);

        datePicker.setTitle("Select date");
        datePicker.show();
    }
}
