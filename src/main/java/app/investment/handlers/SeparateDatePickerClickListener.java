/*
 * Click handler that opens a date picker on InvestmentSeperateActivity. Until fromDateField has
 * text, it only shows a toast. The picked date is shown in dateTextView as day-month-year and kept
 * in the activity's pendingSubtitle as year-month-day, with month and day padded to two digits.
 */
package app.investment.handlers;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.investment.InvestmentSeperateActivity;

import java.util.Calendar;

import listeners.AppUtils;

public final class SeparateDatePickerClickListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;

    /**
     * Checked only for emptiness; a date must already be picked here before this picker opens.
     */
    public final TextView fromDateField;

    /**
     * View that receives the displayed day-month-year text.
     */
    public final TextView dateTextView;

    public SeparateDatePickerClickListener(InvestmentSeperateActivity investmentSeperateActivity, TextView fromDateField, TextView textView) {
        this.activity = investmentSeperateActivity;
        this.fromDateField = fromDateField;
        this.dateTextView = textView;
    }

    @Override
    public final void onClick(View view) {
        // Empty text in fromDateField means no start date yet, so the picker is refused.
        if (androidx.fragment.app.ViewSteps.textLength(this.fromDateField) == 0) {
            Toast.makeText(this.activity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens at
        // today. MONTH is zero-based, as DatePickerDialog expects.
        int year = instance.get(1);
        int month = instance.get(2);
        int dayOfMonth = instance.get(5);
        // The listener runs only when the user confirms a date; cancelling changes neither the
        // view nor pendingSubtitle.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            // Shows the date as day-month-year and stores it as year-month-day, zero-padded.
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so adding one gives 1 to 12.
                int monthValue = month + 1;
                InvestmentSeperateActivity investmentSeperateActivity;
                StringBuilder sb;
                String str;
                // The four branches cover each padding case: month below 10 needs "-0" before the
                // month, and day below 10 needs a leading "0" or "-0". For example, day 5 with
                // month 2 gives monthValue 3: the view shows "05-03-" plus the year, and
                // pendingSubtitle is the year plus "-03-05".
                if (monthValue < 10) {
                    if (dayOfMonth < 10) {
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-0", monthValue, "-"), year, SeparateDatePickerClickListener.this.dateTextView);
                        investmentSeperateActivity = SeparateDatePickerClickListener.this.activity;
                        sb = android.support.v4.media.ServiceCallSteps.startDate(year, "-0");
                        sb.append(monthValue);
                        sb.append("-0");
                    } else {
                        SeparateDatePickerClickListener.this.dateTextView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-0", monthValue, "-", year));
                        investmentSeperateActivity = SeparateDatePickerClickListener.this.activity;
                        sb = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", monthValue, "-");
                    }
                    // Both month-below-10 branches share this tail, which appends the day after
                    // the separator each branch added.
                    str = sb.append(dayOfMonth).toString();
                } else if (dayOfMonth < 10) {
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-", monthValue, "-"), year, SeparateDatePickerClickListener.this.dateTextView);
                    investmentSeperateActivity = SeparateDatePickerClickListener.this.activity;
                    sb = android.support.v4.media.ServiceCallSteps.startDate(year, "-");
                    sb.append(monthValue);
                    sb.append("-0");
                    str = sb.append(dayOfMonth).toString();
                } else {
                    SeparateDatePickerClickListener.this.dateTextView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-", monthValue, "-", year));
                    investmentSeperateActivity = SeparateDatePickerClickListener.this.activity;
                    str = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", monthValue, "-", dayOfMonth);
                }
                // Every branch sets the activity reference and str, so pendingSubtitle always gets
                // the year-first form.
                investmentSeperateActivity.pendingSubtitle = str;
            }
        }, year, month, dayOfMonth);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
