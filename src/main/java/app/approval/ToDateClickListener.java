/*
 * Opens a date picker for the end date, but only once the from-date label has text; otherwise a
 * toast asks for the from date. A chosen date is written the same two ways as the from date: a
 * zero-padded day-month-year label in toDateText and a year-month-day string in activity.toDate.
 */
package app.approval;

import android.app.DatePickerDialog;
import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.FormSteps;

import app.listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import java.util.Calendar;

public final class ToDateClickListener implements View.OnClickListener {
    public final WhitelistApprovalActivity activity;

    public ToDateClickListener(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final WhitelistApprovalActivity activity = this.activity;
        // The check reads the label's text, not activity.fromDate, so clearing the form empties
        // the label and blocks this picker again.
        if (ViewSteps.textLength(activity.fromDateText) == 0) {
            Toast.makeText(activity, "Select From Date !", Toast.LENGTH_SHORT).show();
        } else {
            // The picker opens on today, not on the chosen from date.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int date = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker, int pickedYear, int pickedMonth, int pickedDay) {
                    String dateString;
                    int monthNumber = pickedMonth + 1;
                    // shown as day-month-year, stored as year-month-day
                    if (monthNumber < 10) {
                        StringBuilder builder;
                        if (pickedDay >= 10) {
                            activity.toDateText.setText(FormSteps.formatDate(pickedDay, "-0", monthNumber, "-", pickedYear));
                            builder = RequestParamSteps.startDate(pickedYear, "-0", monthNumber, "-");
                        } else {
                            TextView toDateText = activity.toDateText;
                            AppUtils.setCountdownText(TextSteps.concat("0", pickedDay, "-0", monthNumber, "-"), pickedYear, toDateText);
                            builder = ServiceCallSteps.startDate(pickedYear, "-0");
                            builder.append(monthNumber);
                            builder.append("-0");
                        }
                        dateString = builder.append(pickedDay).toString();
                    } else if (pickedDay >= 10) {
                        // October to December with a two-digit day needs no pad: 25 December 2024
                        // arrives as pickedMonth 11 and becomes 12, so the label parts run 25,
                        // "-", 12, "-", 2024 and the stored parts run 2024, "-", 12, "-", 25.
                        activity.toDateText.setText(FormSteps.formatDate(pickedDay, "-", monthNumber, "-", pickedYear));
                        dateString = FormSteps.formatDate(pickedYear, "-", monthNumber, "-", pickedDay);
                    } else {
                        // October to December with a one-digit day pads only the day, so 3
                        // November 2024 is labelled 03-11-2024 and stored as 2024-11-03.
                        TextView toDateText = activity.toDateText;
                        AppUtils.setCountdownText(TextSteps.concat("0", pickedDay, "-", monthNumber, "-"), pickedYear, toDateText);
                        StringBuilder builder = ServiceCallSteps.startDate(pickedYear, "-");
                        builder.append(monthNumber);
                        builder.append("-0");
                        dateString = builder.append(pickedDay).toString();
                    }

                    // Overwritten on each pick; cancelling the dialog doesn't call onDateSet and
                    // leaves the previous value.
                    activity.toDate = dateString;
                }
            }, year, month, date);
            dialog.setTitle("Select date");
            dialog.show();
        }
    }
}
