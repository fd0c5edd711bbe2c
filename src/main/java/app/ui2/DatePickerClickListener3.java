/*
 * Opens a date picker that starts on today's date. Once a date is chosen, it writes a
 * day-month-year text to dateValue and a year-month-day string to valueDate, padding a
 * single-digit day or month with a leading zero.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import app.listeners.AppUtils;
import com.ixdenia.R;

import java.util.Calendar;

public final class DatePickerClickListener3 implements View.OnClickListener {

    public final DashboardFragment fragment;

    public DatePickerClickListener3(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Calendar gives a zero-based month, which DatePickerDialog also expects, so it is passed
        // on unchanged.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DashboardFragment dashboardFragment = fragment;
        DatePickerDialog dialog = new DatePickerDialog(dashboardFragment.getActivity(),
                R.style.DatePickerDialogTheme1,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The listener receives a zero-based month, so one is added before
                        // formatting; month index 2 becomes 3.
                        month += 1;
                        // Four branches cover every mix of one- and two-digit month and day. Day 5
                        // with month 3 gives valueDate year-03-05, while day 15 with month 11
                        // gives year-11-15.
                        if (month < 10) {
                            if (day >= 10) {
                                fragment.dateValue.setText(day + "-0" + month + "-" + year);
                                fragment.valueDate = year + "-0" + month + "-" + day;
                            } else {
                                // For a single-digit day, the display text is not set directly:
                                // the zero-padded day and month prefix and the year are passed to
                                // AppUtils.setCountdownText along with dateValue.
                                AppUtils.setCountdownText(
                                        androidx.appcompat.widget.TextSteps.concat("0", day, "-0", month, "-"),
                                        year,
                                        fragment.dateValue);
                                fragment.valueDate = year + "-0" + month + "-0" + day;
                            }
                        } else {
                            if (day >= 10) {
                                fragment.dateValue.setText(day + "-" + month + "-" + year);
                                fragment.valueDate = year + "-" + month + "-" + day;
                            } else {
                                AppUtils.setCountdownText(
                                        androidx.appcompat.widget.TextSteps.concat("0", day, "-", month, "-"),
                                        year,
                                        fragment.dateValue);
                                fragment.valueDate = year + "-" + month + "-0" + day;
                            }
                        }
                    }
                }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
