/*
 * Sets the stock transfer history's end date, but only once a from date is present. While
 * fromDateText is empty, a click just shows the "Select From Date !" toast. Otherwise a date
 * picker starting on today opens. The chosen date goes to activity.toDateText as day-month-year
 * and to activity.toDate as year-month-day, padding any day or month below 10 with a zero.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.StockTransferHistoryActivity;

import java.util.Calendar;

    public final class StockTransferDatePickerListener implements View.OnClickListener {
        public final StockTransferHistoryActivity activity;

        public StockTransferDatePickerListener(StockTransferHistoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            if (androidx.fragment.app.ViewSteps.textLength(activity.fromDateText) == 0) {
                Toast.makeText(activity, "Select From Date !", Toast.LENGTH_SHORT).show();
            } else {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(1); // Get current year
                int month = calendar.get(2); // Get current month (0-based)
                int day = calendar.get(5); // Get current day of the month

                // Create and show the DatePickerDialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, pickNewDate, year, month, day);

                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }

        }
        /**
         * The listener reads activity when a date is set, not when it is created, so it sees the
         * value the constructor assigns even though this field initializer runs before the
         * constructor body.
         */
        private final DatePickerDialog.OnDateSetListener pickNewDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                // DatePicker months start at 0: day 15 of month index 0 in year Y gives
                // displayMonth 1, toDateText "15-01-Y" and toDate "Y-01-15".
                String formattedDate; int displayMonth = selectedMonth + 1;
                if (displayMonth < 10) {
                    if (selectedDay < 10) {
                        // Days below 10 go through AppUtils.setCountdownText with the padded
                        // prefix and the year instead of a direct setText.
                        AppUtils.setCountdownText(new StringBuilder(("0" + selectedDay + "-0") + displayMonth + "-"), selectedYear, activity.toDateText);
                        formattedDate = selectedYear + "-0" + displayMonth + "-0" + selectedDay;
                    } else {
                        activity.toDateText.setText(selectedDay + "-0" + displayMonth + "-" + selectedYear);
                        formattedDate = selectedYear + "-0" + displayMonth + "-" + selectedDay;
                    }
                }  else if (selectedDay < 10) {
                    // Months 10 to 12 take no zero: day 3 of month index 11 gives the prefix
                    // "03-12-" and toDate "Y-12-03".
                    AppUtils.setCountdownText(new StringBuilder(("0" + selectedDay + "-") + displayMonth + "-"), selectedYear, activity.toDateText);
                    formattedDate = selectedYear + "-" + displayMonth + "-0" + selectedDay;
                } else {
                    activity.toDateText.setText(selectedDay + "-" + displayMonth + "-" + selectedYear);
                    formattedDate = selectedYear + "-" + displayMonth + "-" + selectedDay;
                }
                // toDate is set on every pick, replacing the previous value.
                activity.toDate = formattedDate;
            }
        };
    }
