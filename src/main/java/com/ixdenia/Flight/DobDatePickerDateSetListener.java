/*
 * Writes a picked date into the field held by its DobDatePickerClickListener as year-month-day
 * text, with month and day at two digits. Four branches choose the separator strings by whether
 * the month and the day are below 10.
 */
package com.ixdenia.Flight;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

public final class DobDatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {

    /**
     * The click listener field.
     */
    public final DobDatePickerClickListener clickListener;

    /**
     * Constructs a new date setter listener for the date picker dialog.
     *
     * @param datePicketClickListener the click listener
     */
    public DobDatePickerDateSetListener(DobDatePickerClickListener datePicketClickListener) {
        clickListener = datePicketClickListener;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {

        // DatePicker reports months from 0, so one is added before the checks; month index 11
        // becomes 12.
        month = month+1;
        // The separators carry the zero padding: "-0" goes before a month or day below 10, "-"
        // before one of 10 or more. Month index 2 becomes 3, so with day 5 the pieces are year,
        // "-0", 3, "-0", 5; with day 15 the day separator is "-" instead.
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
