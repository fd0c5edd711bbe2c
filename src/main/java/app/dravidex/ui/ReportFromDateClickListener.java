/*
 * Opens a date picker for the report's to-date on LapTransactionReport and writes the chosen date
 * into two places: toDateView as day-month-year and toDate as year-month-day. The picker starts on
 * today's date, and nothing opens until fromDateView holds some text. A month or day below 10 gets
 * a leading zero through the -0 separators, so the four branches cover each mix of one-digit and
 * two-digit values.
 */
package app.dravidex.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.lapu.LapTransactionReport;

import java.util.Calendar;

public final class ReportFromDateClickListener implements View.OnClickListener {
    public final LapTransactionReport activity;

    @Override
    public final void onClick(View view) {
        LapTransactionReport report = this.activity;
        // The to-date can only be picked once a from-date is set
        if(androidx.fragment.app.ViewSteps.textLength(report.fromDateView) == 0) {
            Toast.makeText(report, "Select From Date !", Toast.LENGTH_SHORT).show();
        } else {
            final Calendar calendar = Calendar.getInstance();
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0,
            // which is what DatePickerDialog expects.
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            final DatePickerDialog dialog = new DatePickerDialog(report, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public final void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
                    // The picker reports months from 0, so 1 is added. A pick with selectedMonth 2
                    // and selectedDay 5 gives monthNumber 3; both values are below 10, so it takes
                    // the branch that puts -0 before both month and day.
                    int monthNumber = selectedMonth + 1;
                    LapTransactionReport target = activity;
                    if (monthNumber < 10) {
                        if (selectedDay >= 10) {
                            target.toDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(selectedDay, "-0", monthNumber, "-", selectedYear));
                            target.toDate = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(selectedYear, "-0", monthNumber, "-").append(selectedDay).toString();

                        } else {
                            // Day below 10: the shown text starts with 0 before the day, and
                            // toDate adds -0 before the day.
                            TextView toDateView = target.toDateView;
                            AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", selectedDay, "-0", monthNumber, "-"), selectedYear, toDateView);
                            target.toDate = android.support.v4.media.ServiceCallSteps.startDate(selectedYear, "-0").append(monthNumber).append("-0").append(selectedDay).toString();
                        }
                    } else if (selectedDay >= 10) {
                        // Month of 10 or more takes a plain - before the month, and the day test
                        // then picks the padding as in the branches above.
                        target.toDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(selectedDay, "-", monthNumber, "-", selectedYear));
                        target.toDate = androidx.recyclerview.widget.FormSteps.formatDate(selectedYear, "-", monthNumber, "-", selectedDay);
                    } else {
                        TextView toDateView = target.toDateView;
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", selectedDay, "-", monthNumber, "-"), selectedYear, toDateView);
                        target.toDate = android.support.v4.media.ServiceCallSteps.startDate(selectedYear, "-").append(monthNumber).append("-0").append(selectedDay).toString();
                    }
                }
            }, year, month, day);
            dialog.setTitle("Select date");
            dialog.show();
        }
    }

    public ReportFromDateClickListener(LapTransactionReport activity) {
        this.activity = activity;
    }

}
