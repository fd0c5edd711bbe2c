/*
 * Opens a date picker on today's date and writes the chosen date into SloansUrlActivity's
 * serviceTypeEdit, the field that BookingCommissionClickListener sends as "date". Four branches
 * choose the format by whether the day and the month are below 10, and a leading zero is added to
 * each one that is.
 */
package app.loans.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.Loans.SloansUrlActivity;
import com.ixdenia.R;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    public final SloansUrlActivity activity;

    public DatePickerClickListener(SloansUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Calendar instance = Calendar.getInstance();
        // 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, which is what
        // the picker expects too.
        int year = instance.get(1);
        int month = instance.get(2);
        int day = instance.get(5);
        Dialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
                // Writes the date as dd-MM-yyyy, zero-padding day and month.
                int displayMonth = selectedMonth + 1;
                DatePickerClickListener listener = DatePickerClickListener.this;
                TextView paddedDayView;
                StringBuilder paddedDayBuilder;
                TextView dateView;
                StringBuilder dateBuilder;
                // selectedMonth is zero-based, so displayMonth adds one. For example, day 5 with
                // selectedMonth 2 and year Y takes this branch and then the inner else, giving
                // 05-03-Y.
                if (displayMonth < 10) {
                    if (selectedDay >= 10) {
                        dateView = listener.activity.serviceTypeEdit;
                        dateBuilder = android.support.v4.media.ServiceCallSteps.startDate(selectedDay, "-0");
                        dateView.setText(dateBuilder.append(displayMonth).append("-").append(selectedYear).toString());
                    } else {
                        paddedDayView = listener.activity.serviceTypeEdit;
                        paddedDayBuilder = androidx.appcompat.widget.TextSteps.concat("0", selectedDay, "-0", displayMonth, "-");
                        paddedDayView.setText(paddedDayBuilder.append(selectedYear).toString());
                    }
                } else if (selectedDay >= 10) {
                    dateView = listener.activity.serviceTypeEdit;
                    dateBuilder = android.support.v4.media.ServiceCallSteps.startDate(selectedDay, "-");
                    dateView.setText(dateBuilder.append(displayMonth).append("-").append(selectedYear).toString());
                } else {
                    paddedDayView = listener.activity.serviceTypeEdit;
                    paddedDayBuilder = androidx.appcompat.widget.TextSteps.concat("0", selectedDay, "-", displayMonth, "-");
                    paddedDayView.setText(paddedDayBuilder.append(selectedYear).toString());
                }
                listener.activity.getClass();
            }
        }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
