/*
 * Opens a date picker preset to today and, once a date is set, writes it twice on
 * CreditLimitReportActivity: a display string into fromDateView and a year-first string into
 * fromDate. Four branches decide whether the month and the day each get a leading zero. Unlike the
 * to-date pickers, it needs no earlier field to be filled.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import com.ixdenia.CreditLimitReportActivity;
import com.ixdenia.R;

import java.util.Calendar;

public class CreditLimitDateClickListener implements View.OnClickListener {

    public final CreditLimitReportActivity activity;

    public CreditLimitDateClickListener(CreditLimitReportActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Process to get Current Date
        final Calendar c = Calendar.getInstance();

        // These values become the picker's starting selection; Calendar.MONTH is zero-based, just
        // like the picker's own month.
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        @SuppressLint("SetTextI18n") DatePickerDialog dpd = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {

            // monthOfYear is zero-based, so one is added before every test and every use. Picking
            // March gives 2, which prints as 3; that is below 10, so the padded branches run.
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // Display Selected date in text boxes

                if (monthOfYear + 1 < 10) {


                    // Month and day are both single digits. Example: day 5 of March passes "0", 5,
                    // "-0", 3, "-" and then the year for display, and for fromDate the year, "-0",
                    // 3, "-0", 5.
                    if (dayOfMonth < 10) {

                        AppUtils.setCountdownText(TextSteps.concat("0", dayOfMonth, "-0", monthOfYear + 1, "-"), year, activity.fromDateView);

                        activity.fromDate = ServiceCallSteps.startDate(year, "-0").append(monthOfYear + 1).append("-0").append(dayOfMonth).toString();

                    } else {

                        activity.fromDateView.setText(FormSteps.formatDate(dayOfMonth, "-0", monthOfYear + 1, "-", year));

                        activity.fromDate = RequestParamSteps.startDate(year, "-0", monthOfYear + 1, "-").append(dayOfMonth).toString();
                    }

                } else {

                    // Two-digit month with a single-digit day: only the day gets a zero, and the
                    // month follows a plain "-".
                    if (dayOfMonth < 10) {

                        AppUtils.setCountdownText(TextSteps.concat("0", dayOfMonth, "-", monthOfYear + 1, "-"), year, activity.fromDateView);

                        activity.fromDate = ServiceCallSteps.startDate(year, "-").append(monthOfYear + 1).append("-0").append(dayOfMonth).toString();

                    } else {

                        activity.fromDateView.setText(FormSteps.formatDate(dayOfMonth, "-", monthOfYear + 1, "-", year));

                        // Neither part needs padding, so the pieces go in year, "-", month, "-",
                        // day order with plain separators.
                        activity.fromDate = FormSteps.formatDate(year, "-", monthOfYear + 1, "-", dayOfMonth);
                    }

                }

            }
        }, mYear, mMonth, mDay);
        // If the user cancels, onDateSet never runs, so fromDate and its view keep their earlier
        // values.
        dpd.setTitle("Select date");
        dpd.show();
    }
}
