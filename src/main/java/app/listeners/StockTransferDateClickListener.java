/*
 * Sets the stock transfer history's start date from a themed date picker that opens on today. The
 * picked date is zero-padded and written both to fromDateText as day-month-year and to fromDate as
 * year-month-day.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;
import com.ixdenia.StockTransferHistoryActivity;

import java.util.Calendar;

public final class StockTransferDateClickListener implements View.OnClickListener {
    public final StockTransferHistoryActivity activity;

    public StockTransferDateClickListener(StockTransferHistoryActivity stockTransferHistoryActivity) {
        this.activity = stockTransferHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        Dialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener(){
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Months arrive counted from zero, so one is added before padding. Each of the
                // four branches covers one combination of day and month below or at least ten.
                month += 1;
                StockTransferHistoryActivity target = StockTransferDateClickListener.this.activity;
                if (month < 10) {
                    if (day < 10) {
                        // For day 7 and month 2, the prefix "07-03-" is passed with the year to
                        // AppUtils.setCountdownText for the text view, and fromDate becomes
                        // "<year>-03-07".
                        AppUtils.setCountdownText(new StringBuilder("0" + day + "-0" + month + "-"), year, target.fromDateText);
                        target.fromDate = year + "-0" + month + "-0" + day;
                        return;
                    }
                    target.fromDateText.setText(day + "-0" + month + "-" + year);
                    target.fromDate = year + "-0" + month + "-" + day;
                    return;
                }
                if (day < 10) {
                    AppUtils.setCountdownText(new StringBuilder("0" + day + "-" + month + "-"), year, target.fromDateText);
                    target.fromDate = year + "-" + month + "-0" + day;
                    return;
                }
                // Day 12 with month 10 needs no padding: the text reads "12-11-<year>" and
                // fromDate "<year>-11-12".
                target.fromDateText.setText(day + "-" + month + "-" + year);
                target.fromDate = year + "-" + month + "-" + day;
            }
        }, calendar.get(1), calendar.get(2), calendar.get(5));
        dialog.setTitle("Select date");
        dialog.show();
    }
}
