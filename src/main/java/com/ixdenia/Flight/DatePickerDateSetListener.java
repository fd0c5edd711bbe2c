/*
 * Receives the date chosen in a picker opened by DatePickerClickListener and branches on that
 * listener's mode. With an activity, it updates dateRangeView and departureDateText and then
 * reruns the one-way search. Without one, onFieldDateSet writes into the listener's dateField.
 * Both paths shift the zero-based month to one-based and pad single-digit parts, using four cases
 * split on month below 10 and day below 10.
 */
package com.ixdenia.Flight;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import app.listeners.AppUtils;

/**
 * Writes the chosen date into the listing activity twice: dd-MM-yyyy for display and yyyy-MM-dd in
 * departureDateText. Then it refreshes.
 * For the booking screen's listener it writes the date into that listener's field as yyyy-MM-dd.
 */
public final class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Supplies the mode, meaning activity versus booking field, and the views to write into.
     */
    public final DatePickerClickListener clickListener;

    public DatePickerDateSetListener(DatePickerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (this.clickListener.activity == null) {
            onFieldDateSet(view, year, monthOfYear, dayOfMonth);
            return;
        }
        // DatePicker months run from 0 to 11. Adding one turns March, index 2, into 3, which
        // padding then writes as 03.
        monthOfYear += 1;
        DatePickerClickListener listener = this.clickListener;
        {
            // These unpadded strings are set first, then overwritten by whichever padded branch
            // below runs.
            listener.activity.dateRangeView.setText(String.valueOf(dayOfMonth) + "-" + monthOfYear + "-" + year);
            listener.activity.departureDateText = String.valueOf(year) + "-" + monthOfYear + "-" + dayOfMonth;

            // zero-pad single-digit day and month
            if (monthOfYear < 10) {
                // Example: day 5 with month index 2 shows 05-03-y on screen and stores y-03-05 in
                // departureDateText, where y is the year.
                if (dayOfMonth < 10) {
                    TextView textView = listener.activity.dateRangeView;
                    StringBuilder dateText = new StringBuilder().append("0").append(dayOfMonth).append("-0").append(monthOfYear).append("-");
                    AppUtils.setCountdownText(dateText, year, textView);
                    listener.activity.departureDateText = String.valueOf(year) + "-0" + monthOfYear + "-0" + dayOfMonth;
                } else {
                    TextView textView = listener.activity.dateRangeView;
                    String spannedString1 = "" + dayOfMonth + "-0" + monthOfYear + "-" + year;
                    textView.setText(spannedString1);
                    listener.activity.departureDateText = String.valueOf(year) + "-0" + monthOfYear + "-" + dayOfMonth;
                }
            } else {
                if (dayOfMonth < 10) {
                    TextView textView = listener.activity.dateRangeView;
                    StringBuilder dateText = new StringBuilder().append("0").append(dayOfMonth).append("-").append(monthOfYear).append("-");
                    AppUtils.setCountdownText(dateText, year, textView);
                    listener.activity.departureDateText = String.valueOf(year) + "-" + monthOfYear + "-0" + dayOfMonth;
                } else {
                    TextView textView = listener.activity.dateRangeView;
                    String spannedString = "" + dayOfMonth + "-" + monthOfYear + "-" + year;
                    textView.setText(spannedString);
                    listener.activity.departureDateText = String.valueOf(year) + "-" + monthOfYear + "-" + dayOfMonth;
                }
            }
            // Runs last, so the search sees the final padded yyyy-MM-dd value.
            listener.activity.searchOneWay();
        }
    }

    /**
     * Applies the same padding cases to the booking field. For example, month index 10 becomes 11,
     * and day 4 takes the branch that uses the separators "-" and "-0".
     */
    private void onFieldDateSet(DatePicker datePicker, int year, int month, int day) {

        month = month+1;
        if (month < 10)
        {
            if (day < 10)
            {
                clickListener.dateField.setText(FormSteps.formatDate(year, "-0", month, "-0", day));
            } else
            {
                clickListener.dateField.setText(RequestParamSteps.startDate(year, "-0", month, "-").append(day).toString());
            }
        } else
        {
            // The test is day >= 10, the reverse of the other half, so here the padded-day case is
            // the else branch.
            if (day >= 10)
            {
                clickListener.dateField.setText(FormSteps.formatDate(year, "-", month, "-", day));
            } else
            {
                clickListener.dateField.setText(RequestParamSteps.startDate(year, "-", month, "-0").append(day).toString());
            }
        }


      }
}
