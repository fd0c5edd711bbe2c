/*
 * Opens a themed DatePickerDialog set to today's date. When a date is chosen, it is written to
 * PurchaseReportActivity in two zero-padded forms: fromDate as year-month-day, and the text of
 * fromDateText as day-month-year. The four branches differ only in whether the month and the day
 * get a leading zero. Each click creates a new dialog, and the listener keeps nothing between
 * clicks.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.PurchaseReportActivity;
import com.ixdenia.R;

import java.util.Calendar;

/**
 * Click listener for a date-picker button in PurchaseReportActivity.
 */
public final class DatePickerClickListener5 implements View.OnClickListener {

    public final PurchaseReportActivity activity;

    public DatePickerClickListener5(PurchaseReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The picker opens on the device's current date each time, not on a date chosen earlier.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is 0, and the dialog takes and returns the
        // month in the same zero-based form.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog picker = new DatePickerDialog(
                activity,
                R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view,
                                          int year,
                                          int month,
                                          int day) {

                        // The picker's month is zero-based, so one is added: choosing March gives
                        // month 2, so month2 is 3.
                        int month2 = month + 1;

                        // Both values are below 10, so both are padded. Month2 3 with day 5 gives
                        // a fromDate ending in -03-05 and display text starting with 05-03-.
                        if (month2 < 10 && day < 10) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(year);
                            sb.append("-0");
                            sb.append(month2);
                            sb.append("-0");
                            sb.append(day);
                            activity.fromDate = sb.toString();
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("0");
                            sb2.append(day);
                            sb2.append("-0");
                            sb2.append(month2);
                            sb2.append("-");
                            sb2.append(year);
                            // The displayed text uses the reverse order, day first and year last.
                            activity.fromDateText.setText(sb2.toString());
                        } else if (month2 < 10 && day >= 10) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(year);
                            sb.append("-0");
                            sb.append(month2);
                            sb.append("-");
                            sb.append(day);
                            activity.fromDate = sb.toString();
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(day);
                            sb2.append("-0");
                            sb2.append(month2);
                            sb2.append("-");
                            sb2.append(year);
                            activity.fromDateText.setText(sb2.toString());
                        } else if (month2 >= 10 && day < 10) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(year);
                            sb.append("-");
                            sb.append(month2);
                            sb.append("-0");
                            sb.append(day);
                            activity.fromDate = sb.toString();
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append("0");
                            sb2.append(day);
                            sb2.append("-");
                            sb2.append(month2);
                            sb2.append("-");
                            sb2.append(year);
                            activity.fromDateText.setText(sb2.toString());
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append(year);
                            sb.append("-");
                            sb.append(month2);
                            sb.append("-");
                            sb.append(day);
                            activity.fromDate = sb.toString();
                            StringBuilder sb2 = new StringBuilder();
                            sb2.append(day);
                            sb2.append("-");
                            sb2.append(month2);
                            sb2.append("-");
                            sb2.append(year);
                            activity.fromDateText.setText(sb2.toString());
                        }
                    }
                },
                year,
                month,
                day
        );

        picker.setTitle("Select date");
        // show() returns at once, and the chosen date arrives later through onDateSet. A cancelled
        // dialog changes neither field.
        picker.show();
    }
}
