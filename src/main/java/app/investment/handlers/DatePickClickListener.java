/*
 * Opens a date picker preset to today and writes the chosen date to two places: dateView shows it
 * as day-month-year, and activity.pendingTitle stores it as year-month-day. The four branches
 * cover each mix of one-digit and two-digit month and day, and each pads the values below 10 with
 * a leading zero.
 */
package app.investment.handlers;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.investment.InvestmentSeperateActivity;

import java.util.Calendar;

public final class DatePickClickListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;
    public final TextView dateView;

    public DatePickClickListener(InvestmentSeperateActivity activity, TextView dateView) {
        this.activity = activity;
        this.dateView = dateView;
    }

    @Override
    public final void onClick(View view) {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, just as DatePickerDialog expects, so today's fields pass
        // through unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            // Shows the date as dd-MM-yyyy and stores it as yyyy-MM-dd.
            @Override
            public final void onDateSet(DatePicker view2, int year, int month, int date) {
                // The picker reports months from 0, so 1 is added first. For example, March
                // arrives as 2 and becomes 3.
                int month2 = month + 1;
                if (month2 >= 10) {
                    if (date >= 10) {
                        dateView.setText(date + "-" + month2 + "-" + year);
                        activity.pendingTitle = year + "-" + month2 + "-" + date;
                        return;
                    }
                    // Two-digit month, one-digit day. For 5 October 2024 the prefix "05-10-" and
                    // the year go to AppUtils.setCountdownText, and "2024-10-05" is stored.
                    AppUtils.setCountdownText("0" + date + "-" + month2 + "-", year, dateView);
                    activity.pendingTitle = year + "-" + month2 + "-0" + date;
                } else if (date >= 10) {
                    // One-digit month, two-digit day. For 15 March 2024 the view shows
                    // "15-03-2024" and "2024-03-15" is stored.
                    dateView.setText(date + "-0" + month2 + "-" + year);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(year);
                    sb2.append("-0");
                    sb2.append(month2);
                    sb2.append("-");
                    sb2.append(date);
                    activity.pendingTitle = sb2.toString();
                } else {
                    // Both values have one digit. For 5 March 2024 the prefix "05-03-" goes to
                    // setCountdownText and "2024-03-05" is stored.
                    AppUtils.setCountdownText("0" + date + "-0" + month2 + "-", year, dateView);
                    StringBuilder sb = new StringBuilder();
                    sb.append(year);
                    sb.append("-0");
                    sb.append(month2);
                    sb.append("-0");
                    sb.append(date);
                    activity.pendingTitle = sb.toString();
                }
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
