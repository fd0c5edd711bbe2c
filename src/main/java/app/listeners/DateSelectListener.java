/*
 * Date picker callback that shows the picked date in the holder's view as day-month-year and
 * stores it in the distributor's tempText2 as year-month-day.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DateSelectListener implements DatePickerDialog.OnDateSetListener {

    public final StockRequestDateListener holder;

    public DateSelectListener(StockRequestDateListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months are zero-based
        month += 1;
        // Only the month is zero-padded. For example, picker month 2 becomes 3, so day 5 gives
        // "5-03-<year>" and "<year>-03-5".
        if (month < 10) {
            holder.dateView.setText(day + "-0" + month + "-" + year);
            holder.distributor.tempText2 = year + "-0" + month + "-" + day;
        } else {
            holder.dateView.setText(day + "-" + month + "-" + year);
            holder.distributor.tempText2 = year + "-" + month + "-" + day;
        }
    }
}
