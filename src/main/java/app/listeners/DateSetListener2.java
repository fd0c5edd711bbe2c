/*
 * Writes a picked date into a recharge history holder: a day-first string into its view and a
 * year-first string into history.filterText.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.recyclerview.widget.FormSteps;

public final class DateSetListener2 implements DatePickerDialog.OnDateSetListener {

    public final RechargeHistoryDateListener holder;

    public DateSetListener2(RechargeHistoryDateListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        // DatePicker months count from 0, so January arrives as 0 and is passed on as 1.
        int realMonth = month + 1;
        RechargeHistoryDateListener holder = this.holder;
        holder.view.setText(FormSteps.formatDate(dayOfMonth, "-", realMonth, "-", year));
        holder.history.filterText = FormSteps.formatDate(year, "-", realMonth, "-", dayOfMonth);
    }
}
