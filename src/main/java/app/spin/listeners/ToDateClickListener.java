/*
 * Opens a date picker for the report's end date, but only after a from date has been chosen;
 * otherwise a short toast asks for one. The picked day is written to the activity as dd-MM-yyyy
 * text in toDateView and as yyyy-MM-dd in toDate, padded in the same way as the from date.
 */
package app.spin.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.spin.SpinReportActivity;

import java.util.Calendar;

public final class ToDateClickListener implements View.OnClickListener {
    public final SpinReportActivity activity;
    public ToDateClickListener(SpinReportActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // The check reads only the text of fromDateView, so any non-empty text there counts as a
        // chosen from date.
        if (activity.fromDateView.getText().toString().length() == 0)
            Toast.makeText(activity, "Select From Date !", Toast.LENGTH_SHORT).show();
        else {
            Calendar calendar = Calendar.getInstance();
            int cyear = calendar.get(Calendar.YEAR);
            int cmonth = calendar.get(Calendar.MONTH);
            int cday = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
                                      int selectedDay) {
                    // The picker reports months from 0 to 11, so one is added before the month is
                    // formatted.
                    int month = selectedMonth + 1;
                    // A month or day below 10 gets a leading zero. For example, day 9 with picker
                    // month 0 gives month 1, shown as "09-01-yyyy" and stored as "yyyy-01-09". Day
                    // 12 with picker month 9 gives "12-10-yyyy" and "yyyy-10-12".
                    if(month < 10 )
                    {
                        if(selectedDay >= 10) {
                            activity.toDateView.setText(selectedDay + "-0" + month + "-" + selectedYear);
                            activity.toDate = (selectedYear + "-0" + month + "-" + selectedDay);
                        } else {
                            activity.toDateView.setText("0" + selectedDay + "-0" + month + "-" + selectedYear);
                            activity.toDate = (selectedYear + "-0" + month + "-0" + selectedDay);
                        }
                    } else {
                        if(selectedDay >= 10) {
                            activity.toDateView.setText(selectedDay + "-" + month + "-" + selectedYear);
                            activity.toDate = (selectedYear + "-" + month + "-" + selectedDay);
                        } else {
                            activity.toDateView.setText("0" + selectedDay + "-" + month + "-" + selectedYear);
                            activity.toDate = (selectedYear + "-" + month + "-0" + selectedDay);
                        }
                    }
                }
            };

            // The dialog opens on today's date, not on the chosen from date.
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, datePickerListener, cyear, cmonth, cday);
            datePickerDialog.setTitle("Select date");
            datePickerDialog.show();
        }
    }
}
