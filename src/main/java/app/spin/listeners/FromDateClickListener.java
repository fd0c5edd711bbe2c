/*
 * Opens a date picker preset to today. When the user picks a day, it writes the chosen "from" date
 * to the report activity twice: as dd-MM-yyyy text in fromDateView and as a yyyy-MM-dd string in
 * fromDate.
 */
package app.spin.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;
import com.ixdenia.spin.SpinReportActivity;

import java.util.Calendar;

public final class FromDateClickListener implements View.OnClickListener {
    public final SpinReportActivity activity;
    public FromDateClickListener(SpinReportActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        int cyear = calendar.get(Calendar.YEAR);
        // Calendar months run from 0 to 11, which is also what DatePickerDialog expects for its
        // starting month.
        int cmonth = calendar.get(Calendar.MONTH);
        int cday = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
                                  int selectedDay) {
                // The picker reports 0-based months, so one is added before the month is
                // formatted.
                int month = selectedMonth + 1;
                // The four branches pad the month and day to two digits by hand. For example, day
                // 5 with picker month 2 gives month 3, shown as "05-03-yyyy" and stored as
                // "yyyy-03-05". Day 15 with picker month 10 needs no padding and gives
                // "15-11-yyyy" and "yyyy-11-15".
                if(month < 10 )
                {
                    if(selectedDay >= 10) {
                        activity.fromDateView.setText(selectedDay + "-0" + month + "-" + selectedYear);
                        activity.fromDate = (selectedYear + "-0" + month + "-" + selectedDay);
                    } else {
                        activity.fromDateView.setText("0" + selectedDay + "-0" + month + "-" + selectedYear);
                        activity.fromDate = (selectedYear + "-0" + month + "-0" + selectedDay);
                    }
                } else {
                    if(selectedDay >= 10) {
                        activity.fromDateView.setText(selectedDay + "-" + month + "-" + selectedYear);
                        activity.fromDate = (selectedYear + "-" + month + "-" + selectedDay);
                    } else {
                        activity.fromDateView.setText("0" + selectedDay + "-" + month + "-" + selectedYear);
                        activity.fromDate = (selectedYear + "-" + month + "-0" + selectedDay);
                    }
                }
            }
        };

        // The dialog uses the app's date picker theme and opens on the current date.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, datePickerListener, cyear, cmonth, cday);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
