/*
 * Date listener for the outstanding-balance screen. The picked date is shown day-first in the
 * host's dateView and stored year-first in the static OutStandingBalance.fromDate, with the month
 * zero-padded below 10.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.ixdenia.OutStandingBalance;

public final class DateSetHandler implements DatePickerDialog.OnDateSetListener {
    public final OutStandingDateListener host;

    public DateSetHandler(OutStandingDateListener host) {
        this.host = host;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months are zero-based, so 2 becomes 3.
        month++;
        OutStandingBalance.fromDate = androidx.fragment.app.ViewSteps.finishDate(
                month < 10
                        ? androidx.fragment.app.ViewSteps.showDateAndStartNext(this.host.dateView, androidx.recyclerview.widget.FormSteps.formatDate(day, "-0", month, "-", year), year, "-0")
                        : androidx.fragment.app.ViewSteps.showDateAndStartNext(this.host.dateView, androidx.recyclerview.widget.FormSteps.formatDate(day, "-", month, "-", year), year, "-"),
                month, "-", day);
    }
}
