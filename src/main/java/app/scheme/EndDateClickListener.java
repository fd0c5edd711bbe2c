/*
 * Lets the user pick the end of a date range on the balance screen, but only after a start date
 * has been chosen. A click opens a themed DatePickerDialog preset to today. Its callback writes
 * the chosen date twice: as day-month-year text in toDateText for display, and as year-month-day
 * in screen.toDate. Single-digit months and days get a leading zero. StartDateClickListener fills
 * the matching from fields in the same way.
 */
package app.scheme;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.AppUtils;
import com.ixdenia.R;
import com.ixdenia.schemes.Secoundarybalance;

import java.util.Calendar;

public final class EndDateClickListener implements View.OnClickListener {
    public final Secoundarybalance screen;

    public EndDateClickListener(Secoundarybalance screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog;
        // A start date must exist first; with fromDateText empty the user gets a toast and no
        // dialog opens.
        if (androidx.fragment.app.ViewSteps.textLength(this.screen.fromDateText) == 0) {
            Toast.makeText(this.screen, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, which
        // matches the dialog's own month argument.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        dialog = new DatePickerDialog(this.screen, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            public final void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker reports a zero-based month, so index 2 becomes 3 here before it is
                // shown or stored.
                int month2 = month + 1;

                // Four cases follow, chosen by whether the month and the day need padding; for
                // example month index 2 and day 5 give month2 3 and toDate year-03-05.
                if (month2 < 10) {
                    if (day >= 10) {
                        EndDateClickListener.this.screen.toDateText.setText(day +
                                "-0" + month2 + "-" + year);
                        EndDateClickListener.this.screen.toDate = year + "-0" +
                                month2 + "-" + day;
                        return;
                    }

                    TextView textView = EndDateClickListener.this.screen.toDateText;

                    // For a one-digit day the display prefix is built as 0day-0month- and handed,
                    // with the year and the toDateText label, to AppUtils.setCountdownText.
                    AppUtils.setCountdownText(new StringBuilder()
                            .append("0").append(day).append("-0").append(month2)
                            .append("-"), year, textView);

                    Secoundarybalance target = EndDateClickListener.this.screen;
                    StringBuilder builder = new StringBuilder();
                    StringBuilder prefix = builder.append(year).append("-0").append(month2);
                    String separator = "-0";
                    StringBuilder withSeparator = prefix.append(separator);
                    target.toDate = withSeparator.append(day).toString();
                    return;
                } else if (day >= 10) {
                    EndDateClickListener.this.screen.toDateText.setText(day + "-" +
                            month2 + "-" + year);
                    EndDateClickListener.this.screen.toDate = year + "-" + month2 +
                            "-" + day;
                    return;
                } else {
                    TextView textView = EndDateClickListener.this.screen.toDateText;

                    AppUtils.setCountdownText(new StringBuilder()
                            .append("0").append(day).append("-").append(month2)
                            .append("-"), year, textView);

                    Secoundarybalance target = EndDateClickListener.this.screen;
                    StringBuilder builder = new StringBuilder();
                    StringBuilder prefix = builder.append(year).append("-").append(month2);
                    String separator = "-0";
                    StringBuilder withSeparator = prefix.append(separator);
                    target.toDate = withSeparator.append(day).toString();
                }
            }
        }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
