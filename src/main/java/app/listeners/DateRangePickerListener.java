/*
 * Handles the to-date field on the outstanding balance screen. A click is refused with a toast
 * until a from date has been entered; otherwise a date picker opens, capped at today. The chosen
 * day, month and year are kept on the OutStandingBalance instance, and the field shows the date
 * with the day first. The static OutStandingBalance.toDate gets the same date year first, with
 * month and day zero-padded. A pick clears dateFilterState, which decides whether the next picker
 * opens on the from date or the to date.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdenia.OutStandingBalance;
import com.ixdenia.R;

import java.util.Calendar;
import java.util.Date;

public final class DateRangePickerListener implements View.OnClickListener {
    public final OutStandingBalance balance;
    public final TextView fromDateView;
    public final TextView dateView;

    public DateRangePickerListener(OutStandingBalance outStandingBalance, TextView fromDateView, TextView toDateView) {
        this.balance = outStandingBalance;
        this.fromDateView = fromDateView;
        this.dateView = toDateView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int fromDateLength = androidx.fragment.app.ViewSteps.textLength(fromDateView);
        OutStandingBalance balance = this.balance;
        if (fromDateLength == 0) {
            Toast.makeText(balance, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the month is zero-based, as
        // the picker expects.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(1);
        int currentMonth = calendar.get(2);
        int currentDay = calendar.get(5);
        DatePickerDialog dialog = new DatePickerDialog(balance, R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker picker, int year, int month, int day) {
                // The picker's month is zero-based, so monthNumber is the calendar month used in
                // both strings, while toMonth keeps the raw value for reopening the picker.
                int monthNumber = month + 1;
                DateRangePickerListener listener = DateRangePickerListener.this;
                OutStandingBalance owner = listener.balance;
                owner.toDay = day;
                owner.toMonth = month;
                owner.toYear = year;
                TextView toDateView = listener.dateView;
                StringBuilder builder;
                // The four branches only choose zero padding for month and day below 10; for day 5
                // and picker month 2, monthNumber is 3 and toDate ends in -03-05.
                if (monthNumber < 10) {
                    if (day >= 10) {
                        // The display text, year and separator go to the helper, and the month and
                        // a dash are appended to the builder it returns.
                        builder = androidx.fragment.app.ViewSteps.showDateAndStartNext(toDateView,
                                androidx.recyclerview.widget.FormSteps.formatDate(day, "-0", monthNumber, "-", year), year, "-0");
                        builder.append(monthNumber);
                        builder.append("-");
                    } else {
                        toDateView.setText(androidx.appcompat.widget.TextSteps.concat("0", day, "-0", monthNumber, "-").append(year).toString());
                        builder = new StringBuilder();
                        builder.append(year);
                        builder.append("-0");
                        builder.append(monthNumber);
                        builder.append("-0");
                    }
                } else if (day >= 10) {
                    builder = androidx.fragment.app.ViewSteps.showDateAndStartNext(toDateView,
                            androidx.recyclerview.widget.FormSteps.formatDate(day, "-", monthNumber, "-", year), year, "-");
                    builder.append(monthNumber);
                    builder.append("-");
                } else {
                    toDateView.setText(androidx.appcompat.widget.TextSteps.concat("0", day, "-", monthNumber, "-").append(year).toString());
                    builder = new StringBuilder();
                    builder.append(year);
                    builder.append("-");
                    builder.append(monthNumber);
                    builder.append("-0");
                }
                OutStandingBalance.toDate = builder.append(day).toString();
                // Clearing the state makes the next picker open on this to date instead of the
                // from date.
                listener.balance.dateFilterState = "";
            }
        }, currentYear, currentMonth, currentDay);
        dialog.setTitle("Select date");
        // Dates after the current moment cannot be picked.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        int shownYear;
        int shownMonth;
        int shownDay;
        // Only the exact value "firstcheck" reopens the picker on the from date; any other state
        // reopens it on the stored to date.
        if (balance.dateFilterState.equals("firstcheck")) {
            shownYear = balance.fromYear;
            shownMonth = balance.fromMonth;
            shownDay = balance.fromDay;
        } else {
            shownYear = balance.toYear;
            shownMonth = balance.toMonth;
            shownDay = balance.toDay;
        }
        dialog.updateDate(shownYear, shownMonth, shownDay);
        dialog.show();
    }
}
