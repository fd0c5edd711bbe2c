/*
 * Opens a date picker that starts at today's date. When the user picks a day, it writes the date
 * to the activity's from-date label and to its fromDate field. The label and the stored string put
 * the fields in different orders, so each branch builds them separately. The branch is chosen by
 * whether the month and the day need a leading zero.
 */
package app.investment.handlers;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;
import com.ixdenia.investment.InvestmentReportActivity;

import java.util.Calendar;

import app.listeners.AppUtils;

public final class DatePickerListener implements View.OnClickListener {
    public final InvestmentReportActivity activity;

    public DatePickerListener(InvestmentReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Get Current Date
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, and DatePickerDialog also expects a zero-based month for
        // its starting date, so the value is passed unchanged.
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme,

                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // The dialog reports a zero-based month, so one is added before
                        // formatting; for example, March arrives as 2 and is written as 3.
                        int month = monthOfYear + 1;
                        StringBuilder builder;
                        String date;
                        // Shown as dd-MM-yyyy, stored as yyyy-MM-dd, both zero-padded
                        if (month < 10) {
                            if (dayOfMonth >= 10) {
                                activity.fromDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-0", month, "-", year));
                                builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", month, "-");
                            } else {
                                AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-0", month, "-"), year, activity.fromDateView);
                                // Example for day 5 and month 3: the builder starts from the year
                                // and "-0", then gets "3", then "-0", then "5". The stored string
                                // ends in -03-05.
                                builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-0");
                                builder.append(month);
                                builder.append("-0");
                            }
                            date = builder.append(dayOfMonth).toString();
                        } else if (dayOfMonth >= 10) {
                            activity.fromDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-", month, "-", year));
                            date = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", month, "-", dayOfMonth);
                        } else {
                            AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-", month, "-"), year, activity.fromDateView);
                            builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-");
                            builder.append(month);
                            builder.append("-0");
                            date = builder.append(dayOfMonth).toString();
                        }
                        // Only fromDate is set here; this listener never touches the to-date.
                        activity.fromDate = date;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
