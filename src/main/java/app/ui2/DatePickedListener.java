/*
 * Receives the date chosen in the dialog opened by DatePickerOpenListener and writes it into that
 * listener's AccountSelectFragment. dateText shows dd-MM-yyyy and dateValue keeps yyyy-MM-dd. One
 * of four branches is picked by whether the month and the day each need a leading zero. Afterwards
 * it saves "PRODUCT" under "ca_group_id" in the fragment's prefs and calls loadProducts().
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.listeners.AppUtils;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final DatePickerOpenListener openListener;

    public DatePickedListener(DatePickerOpenListener datePickerOpenListener) {
        this.openListener = datePickerOpenListener;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so +1 gives the calendar month, e.g. 2 becomes 3 for
        // March.
        int monthNumber = month + 1;
        // Day and month are zero-padded: the view shows dd-MM-yyyy, the stored value is yyyy-MM-dd.
        if (monthNumber < 10) {
            if (dayOfMonth < 10) {
                // E.g. 5 March 2024: 05-03-2024 shown, 2024-03-05 stored.
                AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-0", monthNumber, "-"), year, this.openListener.fragment.dateText);
                this.openListener.fragment.dateValue = androidx.recyclerview.widget.FormSteps.formatDate(year, "-0", monthNumber, "-0", dayOfMonth);
            } else {
                // E.g. 15 March 2024: 15-03-2024 shown, 2024-03-15 stored.
                this.openListener.fragment.dateText.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-0", monthNumber, "-", year));
                AccountSelectFragment accountSelectFragment = this.openListener.fragment;
                StringBuilder builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-0", monthNumber, "-");
                builder.append(dayOfMonth);
                accountSelectFragment.dateValue = builder.toString();
            }
        } else if (dayOfMonth < 10) {
            // E.g. 5 November 2024: 05-11-2024 shown, 2024-11-05 stored.
            AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-", monthNumber, "-"), year, this.openListener.fragment.dateText);
            AccountSelectFragment accountSelectFragment2 = this.openListener.fragment;
            StringBuilder builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(year, "-", monthNumber, "-0");
            builder.append(dayOfMonth);
            accountSelectFragment2.dateValue = builder.toString();
        } else {
            // E.g. 15 November 2024 needs no padding: 15-11-2024 shown, 2024-11-15 stored.
            this.openListener.fragment.dateText.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-", monthNumber, "-", year));
            this.openListener.fragment.dateValue = androidx.recyclerview.widget.FormSteps.formatDate(year, "-", monthNumber, "-", dayOfMonth);
        }
        // Runs after every branch, so the group id is saved before loadProducts() is called.
        this.openListener.fragment.prefs.putString("ca_group_id", "PRODUCT");
        this.openListener.fragment.loadProducts();
    }
}
