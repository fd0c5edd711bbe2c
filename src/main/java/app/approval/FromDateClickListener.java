/*
 * Opens a date picker on today's date and, once a date is chosen, writes it twice: as a
 * zero-padded day-month-year label in the activity's from-date view and as a year-month-day string
 * in activity.fromDate. The four branches differ only in where a '0' pad goes, depending on
 * whether the month and the day are below 10. ToDateClickListener checks this label before it lets
 * a to-date be picked.
 */
package app.approval;

import android.app.DatePickerDialog;
import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import java.util.Calendar;

public final class FromDateClickListener implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;

    public FromDateClickListener(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Calendar's month is zero-based, the same as DatePickerDialog expects, so these three
        // values open the dialog on today.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int pickedYear, int pickedMonth, int pickedDay) {
                String dateString;
                // DatePicker reports months from 0, so one is added: a pick in March arrives as
                // pickedMonth 2 and becomes monthNumber 3.
                int monthNumber = pickedMonth + 1;
                // shown as day-month-year, stored as year-month-day
                if (monthNumber < 10) {
                    StringBuilder builder;
                    if (pickedDay >= 10) {
                        // Two-digit day, one-digit month, so only the month is padded: for 15
                        // March 2024 the label parts run 15, "-0", 3, "-", 2024, and the stored
                        // parts run 2024, "-0", 3, "-", with the day appended after.
                        activity.fromDateText.setText(FormSteps.formatDate(pickedDay, "-0", monthNumber, "-", pickedYear));
                        builder = RequestParamSteps.startDate(pickedYear, "-0", monthNumber, "-");
                    } else {
                        TextView fromDateText = activity.fromDateText;
                        AppUtils.setCountdownText(TextSteps.concat("0", pickedDay, "-0", monthNumber, "-"), pickedYear, fromDateText);
                        // Both parts are one digit, so the builder started from the year and "-0"
                        // gets the month, then "-0" before the day; 5 March 2024 is stored as
                        // 2024-03-05.
                        builder = ServiceCallSteps.startDate(pickedYear, "-0");
                        builder.append(monthNumber);
                        builder.append("-0");
                    }
                    dateString = builder.append(pickedDay).toString();
                } else if (pickedDay >= 10) {
                    activity.fromDateText.setText(FormSteps.formatDate(pickedDay, "-", monthNumber, "-", pickedYear));
                    dateString = FormSteps.formatDate(pickedYear, "-", monthNumber, "-", pickedDay);
                } else {
                    TextView fromDateText = activity.fromDateText;
                    AppUtils.setCountdownText(TextSteps.concat("0", pickedDay, "-", monthNumber, "-"), pickedYear, fromDateText);
                    StringBuilder builder = ServiceCallSteps.startDate(pickedYear, "-");
                    builder.append(monthNumber);
                    builder.append("-0");
                    dateString = builder.append(pickedDay).toString();
                }

                // Only the year-first string is kept on the activity; the day-first form exists
                // only as the label's text.
                activity.fromDate = dateString;
            }
        }, year, month, date);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
