/*
 * Opens a date picker from a day-sales screen and writes the picked date into two text views and
 * into the activity's fromDate and toDate strings, both set to the same day. The activity's
 * pendingRows, sortCount and lastSortIndex fields hold the year, zero-based month and day between
 * openings, so the dialog reopens on the last choice. Those fields are reset to today only while
 * filterKey is "firstcheck"; a selection clears filterKey and sets filterTag to "firstcheck".
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.DaySalesActivity;
import com.ixdenia.R;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerClickListener7 implements View.OnClickListener {
    public final DaySalesActivity activity;
    public final TextView dateView;
    public final TextView secondDateView;

    public DatePickerClickListener7(final DaySalesActivity activity, final TextView dateView, final TextView secondDateView) {
        this.activity = activity;
        this.dateView = dateView;
        this.secondDateView = secondDateView;
    }

    @Override
    public final void onClick(final View view) {
        // Calendar field numbers 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, read
        // from the current time.
        final Calendar instance = Calendar.getInstance();
        final int value = instance.get(1);
        final int value2 = instance.get(2);
        final int value3 = instance.get(5);
        // Today becomes the stored date only while filterKey is "firstcheck"; after any selection
        // filterKey is empty, so the earlier selection is kept and shown again.
        if (this.activity.filterKey.equals("firstcheck")) {
            this.activity.lastSortIndex = value3;
            this.activity.sortCount = value2;
            this.activity.pendingRows = value;
        }
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(final DatePicker datePicker, final int n, final int n2, final int n3) {
                // DatePicker months run 0 to 11, so n4 is the calendar month used in the text,
                // while sortCount keeps the zero-based n2 that updateDate expects.
                final int n4 = n2 + 1;
                activity.lastSortIndex = n3;
                activity.sortCount = n2;
                activity.pendingRows = n;
                // Month and day below 10 get a leading zero
                if (n4 < 10) {
                    // Four branches cover each mix of single- and double-digit month and day; for
                    // 5 March 2024, n2 is 2, so n4 is 3 and n3 is 5, and this branch puts "0"
                    // before the day and "-0" before the month.
                    if (n3 < 10) {
                        // Display text gets its pieces in day, month, year order, while fromDate
                        // and toDate get them in year, month, day order.
                        TextViewHelper.setText(androidx.appcompat.widget.TextSteps.concat("0", n3, "-0", n4, "-"), n, dateView);
                        TextViewHelper.setText(androidx.appcompat.widget.TextSteps.concat("0", n3, "-0", n4, "-"), n, secondDateView);
                        activity.fromDate = androidx.recyclerview.widget.FormSteps.formatDate(n, "-0", n4, "-0", n3);
                        final StringBuilder builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(n, "-0", n4, "-0");
                        activity.toDate = builder.append(n3).toString();
                    }
                    else {
                        dateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(n3, "-0", n4, "-", n));
                        activity.fromDate = androidx.recyclerview.widget.FormSteps.formatDate(n, "-0", n4, "-", n3);
                        secondDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(n3, "-0", n4, "-", n));
                        final StringBuilder builder = android.support.v4.media.ServiceCallSteps.startDate(n, "-0");
                        builder.append(n4);
                        builder.append("-");
                        activity.toDate = builder.append(n3).toString();
                    }
                }
                else if (n3 < 10) {
                    TextViewHelper.setText(androidx.appcompat.widget.TextSteps.concat("0", n3, "-", n4, "-"), n, dateView);
                    TextViewHelper.setText(androidx.appcompat.widget.TextSteps.concat("0", n3, "-", n4, "-"), n, secondDateView);
                    activity.toDate = androidx.recyclerview.widget.FormSteps.formatDate(n, "-", n4, "-0", n3);
                    activity.fromDate = androidx.recyclerview.widget.FormSteps.formatDate(n, "-", n4, "-0", n3);
                }
                else {
                    dateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(n3, "-", n4, "-", n));
                    secondDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(n3, "-", n4, "-", n));
                    activity.fromDate = androidx.recyclerview.widget.FormSteps.formatDate(n, "-", n4, "-", n3);
                    final StringBuilder builder = android.support.v4.media.ServiceCallSteps.startDate(n, "-");
                    builder.append(n4);
                    builder.append("-");
                    activity.toDate = builder.append(n3).toString();
                }
                // Clearing filterKey stops the next click from resetting the stored date to today.
                activity.filterKey = "";
                activity.filterTag = "firstcheck";
            }
        }, value, value2, value3);
        datePickerDialog.setTitle("Select date");
        // Dates after the current moment cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        // Moves the dialog to the stored year, month and day, which after an earlier selection is
        // that selection rather than today.
        datePickerDialog.updateDate(this.activity.pendingRows, this.activity.sortCount, this.activity.lastSortIndex);
        datePickerDialog.show();
    }
}
