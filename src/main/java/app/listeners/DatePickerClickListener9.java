/*
 * Opens a date picker for the outstanding balance screen and stores the chosen day on the activity
 * and in two static date strings. The activity's fromDay, fromMonth and fromYear fields carry the
 * last pick from one click to the next. They are set to today only while sortState is
 * "firstcheck"; each pick overwrites them and clears sortState, so later dialogs reopen on the
 * previous choice. The picked date is written to dateView and summaryView with the day first.
 * OutStandingBalance.fromDate and toDate are built from the same year, month and day pieces, year
 * first.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.TextSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.FormSteps;
import android.support.v4.media.ServiceCallSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;

import com.ixdenia.OutStandingBalance;
import com.ixdenia.R;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerClickListener9 implements View.OnClickListener {
    public final OutStandingBalance balance;
    public final TextView dateView;
    public final TextView summaryView;

    public DatePickerClickListener9(OutStandingBalance balance, TextView dateView, TextView summaryView) {
        this.balance = balance;
        this.dateView = dateView;
        this.summaryView = summaryView;
    }

    @Override
    public final void onClick(View view) {
        int selectedYear;
        int selectedMonth;
        int selectedDay;
        final OutStandingBalance balance = this.balance;
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (counted from zero) and DAY_OF_MONTH, the
        // same form DatePickerDialog expects.
        selectedYear = calendar.get(1);
        selectedMonth = calendar.get(2);
        selectedDay = calendar.get(5);
        // Only the first open fills the stored date with today. After any pick, sortState is
        // empty, so these fields keep the user's last choice.
        if (balance.sortState.equals("firstcheck")) {
            balance.fromDay = selectedDay;
            balance.fromMonth = selectedMonth;
            balance.fromYear = selectedYear;
        }
        
        DatePickerDialog dialog = new DatePickerDialog(this.balance, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
                StringBuilder sb;
                // i4 converts the zero-based picker month for display. fromMonth keeps the raw i2
                // because it is passed back into updateDate, which also counts months from zero.
                int i4 = i2 + 1;
                DatePickerClickListener9.this.balance.fromDay = i3;
                DatePickerClickListener9.this.balance.fromMonth = i2;
                DatePickerClickListener9.this.balance.fromYear = i;
                // Month and day below 10 get a leading zero
                if (i4 < 10) {
                    if (i3 < 10) {
                        AppUtils.setCountdownText(TextSteps.concat("0", i3, "-0", i4, "-"), i, DatePickerClickListener9.this.dateView);
                        TextView textView = DatePickerClickListener9.this.summaryView;
                        textView.setText(TextSteps.concat("0", i3, "-0", i4, "-").append(i).toString());
                        OutStandingBalance.fromDate = ViewSteps.finishDate(new StringBuilder().append(i).append("-0"), i4, "-0", i3);
                        sb = RequestParamSteps.startDate(i, "-0", i4, "-0");
                    } else {
                        TextView textView2 = DatePickerClickListener9.this.dateView;
                        textView2.setText(FormSteps.formatDate(i3, "-0", i4, "-", i));
                        // For example, day 15 of month 3 gives i4 = 3 and lands here, so fromDate
                        // becomes the year followed by "-03-15".
                        OutStandingBalance.fromDate = i + "-0" + i4 + "-" + i3;
                        sb = ViewSteps.showDateAndStartNext(DatePickerClickListener9.this.summaryView, FormSteps.formatDate(i3, "-0", i4, "-", i), i, "-0");
                        sb.append(i4);
                        sb.append("-");
                    }
                    // toDate is completed once for both inner branches by appending the day to the
                    // prefix each branch built in sb.
                    OutStandingBalance.toDate = sb.append(i3).toString();
                } else {
                    if (i3 < 10) {
                        AppUtils.setCountdownText(TextSteps.concat("0", i3, "-", i4, "-"), i, DatePickerClickListener9.this.dateView);
                        DatePickerClickListener9.this.summaryView.setText(TextSteps.concat("0", i3, "-", i4, "-").append(i).toString());
                        OutStandingBalance.toDate = ViewSteps.finishDate(new StringBuilder().append(i).append("-"), i4, "-0", i3);
                        // In this branch toDate is set before fromDate. Both use the month without
                        // padding and put "-0" before the day.
                        OutStandingBalance.fromDate = FormSteps.formatDate(i, "-", i4, "-0", i3);
                    } else {
                        DatePickerClickListener9.this.dateView.setText(FormSteps.formatDate(i3, "-", i4, "-", i));
                        DatePickerClickListener9.this.summaryView.setText(FormSteps.formatDate(i3, "-", i4, "-", i));
                        OutStandingBalance.fromDate = i + "-" + i4 + "-" + i3;
                        sb = ServiceCallSteps.startDate(i, "-");
                        OutStandingBalance.toDate = sb.append(i4).append("-").append(i3).toString();
                    }
                }
                OutStandingBalance outStandingBalance = DatePickerClickListener9.this.balance;
                // Clearing sortState stops the next click from resetting the stored date to today.
                outStandingBalance.sortState = "";
                outStandingBalance.dateFilterState = "firstcheck";
            }
        }, selectedYear, selectedMonth, selectedDay);
        dialog.setTitle("Select date");
        // setMaxDate takes epoch milliseconds; passing the current time prevents days after today
        // from being picked.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        // updateDate moves the dialog from today to the stored fields. At this point they hold
        // either today or the last picked date.
        dialog.updateDate(this.balance.fromYear, this.balance.fromMonth, this.balance.fromDay);
        dialog.show();

    }
}
