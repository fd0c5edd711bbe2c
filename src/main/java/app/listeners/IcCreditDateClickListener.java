/*
 * Opens a date picker that starts on today and writes the chosen day into the credit-limit
 * report's from-date. The date is shown on fromDateView as dd-MM-yyyy and kept in fromDate as
 * yyyy-MM-dd. It reads no stored date and sets no upper bound, so every click starts on the
 * current day and any day can be chosen.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.ixdenia.IcCreditLimitReportActivity;
import com.ixdenia.R;

import java.util.Calendar;

public final class IcCreditDateClickListener implements View.OnClickListener {
    public final IcCreditLimitReportActivity activity;

    public IcCreditDateClickListener(IcCreditLimitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, as the
        // DatePickerDialog constructor expects.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(1);
        int month = cal.get(2);
        int day = cal.get(5);

        DatePickerDialog.OnDateSetListener fromDateSetListener = (view, year1, month1, dayOfMonth) -> {
            int actual_month = month1 + 1;
            int actual_day = dayOfMonth;
            // The day and the one-based month are zero-padded separately. Day 7 of month index 1
            // gives actual_month 2 and fromDate <year>-02-07. Day 21 of the same month gives
            // 21-02-<year> on the view and <year>-02-21. Month 12 with day 3 gives <year>-12-03.
            if (actual_month < 10) {
                if (actual_day < 10) {
                    AppUtils.setCountdownText(new StringBuilder().append("0").append(actual_day).append("-0").append(actual_month).append("-"), year1, activity.fromDateView);
                    activity.fromDate = new StringBuilder().append(year1).append("-0").append(actual_month).append("-").append("0").append(actual_day).toString();
                } else {
                    activity.fromDateView.setText(actual_day + "-" + "0" + actual_month + "-" + year1);
                    activity.fromDate = new StringBuilder().append(year1).append("-").append("0").append(actual_month).append("-").append(actual_day).toString();
                }
            } else if (actual_day < 10) {
                AppUtils.setCountdownText(new StringBuilder().append("0").append(actual_day).append("-").append(actual_month).append("-"), year1, activity.fromDateView);
                activity.fromDate = new StringBuilder().append(year1).append("-").append(actual_month).append("-").append("0").append(actual_day).toString();

            } else {
                activity.fromDateView.setText(actual_day + "-" + actual_month + "-" + year1);
                activity.fromDate = new StringBuilder().append(year1).append("-").append(actual_month).append("-").append(actual_day).toString();
            }
        };

        // The unmodified Calendar values make the dialog open on today's date.
        DatePickerDialog fromPickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, fromDateSetListener, year, month, day);
        fromPickerDialog.setTitle("Select date");
        fromPickerDialog.show();
    }
}
