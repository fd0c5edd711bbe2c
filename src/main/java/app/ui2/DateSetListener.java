/*
 * Receives the date chosen in a date picker and writes it to the holder reached through a
 * DatePickerClickListener. The date view shows it as day-month-year, and selectedDate keeps it as
 * year-month-day, with single-digit parts zero-padded in both. After both forms are stored, it
 * sets the session key "ca_group_idtogroup" to "ACCOUNT" and calls the holder's refresh, so the
 * refresh sees the new date.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import listeners.AppUtils;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final DatePickerClickListener clickListener;

    public DateSetListener(DatePickerClickListener datePickerClickListener) {
        this.clickListener = datePickerClickListener;
    }

    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so January arrives as 0; adding one gives the calendar
        // month used in both strings.
        int monthNumber = month + 1;
        // The four branches cover each mix of one- and two-digit month and day, putting "0" before
        // the single-digit parts. For example, year 2024, month 2, day 5 gives monthNumber 3, the
        // display 05-03-2024 and the selectedDate 2024-03-05.
        if (monthNumber < 10) {
            if (dayOfMonth < 10) {
                StringBuilder displayDate = androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-0", monthNumber, "-");
                DatePickerClickListener datePickerClickListener = clickListener;
                AppUtils.appendAndSetText(displayDate, year, datePickerClickListener.holder.dateView);
                datePickerClickListener.holder.selectedDate = androidx.recyclerview.widget.FormSteps.formatDate(year, "-0", monthNumber, "-0", dayOfMonth);
            } else {
                String displayDate = androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-0", monthNumber, "-", year);
                DatePickerClickListener datePickerClickListener2 = clickListener;
                datePickerClickListener2.holder.dateView.setText(displayDate);
                datePickerClickListener2.holder.selectedDate = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", monthNumber, "-").append(dayOfMonth).toString();
            }
        } else if (dayOfMonth < 10) {
            StringBuilder displayDate = androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-", monthNumber, "-");
            DatePickerClickListener datePickerClickListener3 = clickListener;
            AppUtils.appendAndSetText(displayDate, year, datePickerClickListener3.holder.dateView);
            datePickerClickListener3.holder.selectedDate = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-", monthNumber, "-0").append(dayOfMonth).toString();
        } else {
            String displayDate = androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-", monthNumber, "-", year);
            DatePickerClickListener datePickerClickListener4 = clickListener;
            datePickerClickListener4.holder.dateView.setText(displayDate);
            datePickerClickListener4.holder.selectedDate = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", monthNumber, "-", dayOfMonth);
        }
        // Runs after whichever branch was taken, so the session key and refresh always follow the
        // new date being stored.
        DatePickerClickListener datePickerClickListener5 = clickListener;
        datePickerClickListener5.holder.sessionStore.putString("ca_group_idtogroup", "ACCOUNT");
        datePickerClickListener5.holder.refresh();
    }
}
