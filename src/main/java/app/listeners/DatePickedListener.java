/*
 * Turns a picked date into two zero-padded strings: day-month-year for the holder's view, and
 * year-month-day stored in the distributor's tempText1.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final StockDateSelectListener holder;

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // DatePicker months run from 0 to 11, so one is added, and each of the four branches pads
        // a month or day below 10 with a leading zero. Example: month 2 and day 5 give monthNumber
        // 3. The view shows "05-03-" plus the year, and tempText1 holds the year plus "-03-05".
        int monthNumber = month + 1;
        if (monthNumber < 10) {
            if (dayOfMonth >= 10) {
                this.holder.view.setText(dayOfMonth + "-0" + monthNumber + "-" + year);
                this.holder.distributor.tempText1 = year + "-0" + monthNumber + "-" + dayOfMonth;
                return;
            }
            this.holder.view.setText("0" + dayOfMonth + "-0" + monthNumber + "-" + year);
            this.holder.distributor.tempText1 = year + "-0" + monthNumber + "-0" + dayOfMonth;
            return;
        } else if (dayOfMonth >= 10) {
            this.holder.view.setText(dayOfMonth + "-" + monthNumber + "-" + year);
            this.holder.distributor.tempText1 = year + "-" + monthNumber + "-" + dayOfMonth;
            return;
        } else {
            this.holder.view.setText("0" + dayOfMonth + "-" + monthNumber + "-" + year);
            this.holder.distributor.tempText1 = year + "-" + monthNumber + "-0" + dayOfMonth;
            return;
        }
    }

    public DatePickedListener(StockDateSelectListener stockDateSelectListener) {
        this.holder = stockDateSelectListener;
    }
}
