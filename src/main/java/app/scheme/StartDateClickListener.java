/*
 * Lets the user pick the start of a date range on the balance screen. A click opens a themed
 * DatePickerDialog preset to today. Its callback writes the chosen date twice: as day-month-year
 * text in fromDateText for display, and as year-month-day in screen.fromDate. Single-digit months
 * and days get a leading zero. EndDateClickListener refuses to open until fromDateText has been
 * filled here.
 */
package app.scheme;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import app.listeners.AppUtils;
import com.ixdenia.R;
import com.ixdenia.schemes.Secoundarybalance;

import java.util.Calendar;

public final class StartDateClickListener implements View.OnClickListener {
    public final Secoundarybalance screen;

    public StartDateClickListener(Secoundarybalance screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog;
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, with MONTH zero-based like
        // the picker's month argument.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        dialog = new DatePickerDialog(this.screen, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            public final void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker's zero-based month is made one-based, so index 0 becomes 1.
                int month2 = month + 1;

                // Four cases follow, chosen by whether the month and the day need padding; for
                // example month index 0 and day 9 give month2 1 and fromDate year-01-09.
                if (month2 < 10) {
                    if (day >= 10) {
                        StartDateClickListener.this.screen.fromDateText.setText(day + "-0" + month2 +
                                "-" + year);
                        StartDateClickListener.this.screen.fromDate = year + "-0" + month2 +
                                "-" + day;
                        return;
                    }

                    TextView textView = StartDateClickListener.this.screen.fromDateText;

                    // For a one-digit day the prefix 0day-0month- goes, with the year and the
                    // fromDateText label, to AppUtils.setCountdownText.
                    AppUtils.setCountdownText(
                            new StringBuilder().append("0").append(day)
                                    .append("-0").append(month2).append("-"), year, textView);

                    Secoundarybalance target = StartDateClickListener.this.screen;
                    StringBuilder builder = new StringBuilder();
                    StringBuilder prefix = builder.append(year).append("-0").append(month2);
                    String separator = "-0";
                    StringBuilder withSeparator = prefix.append(separator);
                    target.fromDate = withSeparator.append(day).toString();
                    return;
                } else if (day >= 10) {
                    StartDateClickListener.this.screen.fromDateText.setText(day + "-" + month2 +
                            "-" + year);
                    StartDateClickListener.this.screen.fromDate = year + "-" + month2 +
                            "-" + day;
                    return;
                } else {
                    TextView textView = StartDateClickListener.this.screen.fromDateText;

                    AppUtils.setCountdownText(
                            new StringBuilder().append("0").append(day)
                                    .append("-").append(month2).append("-"), year, textView);

                    Secoundarybalance target = StartDateClickListener.this.screen;
                    StringBuilder builder = new StringBuilder();
                    StringBuilder prefix = builder.append(year).append("-").append(month2);
                    String separator = "-0";
                    StringBuilder withSeparator = prefix.append(separator);
                    target.fromDate = withSeparator.append(day).toString();
                }
            }
        }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
