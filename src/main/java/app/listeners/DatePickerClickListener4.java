/*
 * Lets the user pick the end date on the credit limit report once a start date has been chosen.
 * The picker opens on today's date. On selection, a day-month-year text goes to toDateView and a
 * year-month-day string is stored in activity.toDate, with a leading zero added to a single-digit
 * month or day.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdenia.CreditLimitReportActivity;
import com.ixdenia.R;

import java.util.Calendar;

public final class DatePickerClickListener4 implements View.OnClickListener {
    public final CreditLimitReportActivity activity;

    @Override
    public final void onClick(View v) {
        // An empty fromDateView stops here with a toast, so toDate is set only after a from date
        // has been chosen.
        if (androidx.fragment.app.ViewSteps.textLength(activity.fromDateView) == 0) {
            Toast.makeText(activity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picker opens on the current date each time, not on a previously chosen end date.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Dialog pickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePicker months are zero-based, so 1 is added: a month value of 2 becomes 3
                // and is written as "03".
                int monthNumber = month + 1;
                StringBuilder builder;
                String selected;
                // There are four branches, for month below 10 or not and day below 10 or not; each
                // adds "0" only to the single-digit part. Example: day 5, month value 10 and year
                // Y give monthNumber 11 and take the last branch, which shows "05-11-Y" and stores
                // "Y-11-05".
                if (monthNumber < 10) {
                    if (day >= 10) {
                        activity.toDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(day, "-0", monthNumber, "-", year));
                        builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", monthNumber, "-");
                    } else {
                        TextView dateView = activity.toDateView;
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", day, "-0", monthNumber, "-"), year, dateView);
                        builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-0");
                        builder.append(monthNumber);
                        builder.append("-0");
                    }
                    selected = builder.append(day).toString();
                } else if (day >= 10) {
                    activity.toDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(day, "-", monthNumber, "-", year));
                    selected = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", monthNumber, "-", day);
                } else {
                    TextView dateView = activity.toDateView;
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", day, "-", monthNumber, "-"), year, dateView);
                    builder = android.support.v4.media.ServiceCallSteps.startDate(year, "-");
                    builder.append(monthNumber);
                    builder.append("-0");
                    selected = builder.append(day).toString();
                }
                // toDate keeps the year-first form, while the view shows the day first.
                activity.toDate = selected;

            }
        }, year, month, day);

        pickerDialog.setTitle("Select date");
        pickerDialog.show();
    }

    public DatePickerClickListener4(CreditLimitReportActivity activity) {
        this.activity = activity;

    }
}
