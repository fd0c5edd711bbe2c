/*
 * Opens a themed DatePickerDialog, preset to today, for DirectPurchaseReportActivity. The nested
 * listener writes the picked date into two activity fields: fromDateView gets display text and
 * fromDate gets a year-first string. Month and day are padded to two digits through four explicit
 * branches rather than a formatter.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.DirectPurchaseReportActivity;
import com.ixdenia.R;

import java.util.Calendar;

/**
 * Shows a date picker; the picked date is written to fromDateView (dd-MM-yyyy)
 * and to fromDate (yyyy-MM-dd).
 */
public final class DatePickerClickListener8 implements View.OnClickListener {
    private final DirectPurchaseReportActivity activity;

    public DatePickerClickListener8(DirectPurchaseReportActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so this month is passed to the dialog unchanged as its
        // initial month.
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(activity,R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // onDateSet also gives a zero-based month, so adding one gives the
                        // calendar month: 0 becomes 1.
                        int month = monthOfYear + 1;
                        // Each branch covers one padding case, and any month or day below 10 gets
                        // a leading 0. For example, day 5 with monthOfYear 2 gives month 3,
                        // producing 05-03-Y and Y-03-05 for the picked year Y.
                        if(month < 10) {
                            if(dayOfMonth < 10) {
                                activity.fromDateView.setText("0" + dayOfMonth + "-0" + (month) + "-"
                                      + year);
                                activity.fromDate = (year + "-0" + (month) + "-0" + dayOfMonth);
                            } else { activity.fromDateView.setText(dayOfMonth + "-0" + (month)
                              + "-" + year);
                                activity.fromDate = (year + "-0" + (month) + "-" + dayOfMonth);
                            } } else {
                            // Months 10 to 12 need no padding, so only the day is checked. Day 7
                            // of month 11 gives 07-11-Y and Y-11-07.
                            if(dayOfMonth < 10) {
                                activity.fromDateView.setText("0" + dayOfMonth + "-" + (month) + "-"
                                      + year);
                                activity.fromDate = (year + "-" + (month) + "-0" + dayOfMonth);
                            } else { activity.fromDateView.setText(dayOfMonth + "-" + (month) + "-"
                              + year);
                                activity.fromDate = (year + "-" + (month) + "-" + dayOfMonth);
                            } }
                    }
                }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();

    }
}
