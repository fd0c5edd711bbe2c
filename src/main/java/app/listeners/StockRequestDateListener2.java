/*
 * Opens a themed date picker that starts at the current day. The chosen date goes into the given
 * TextView as day-month-year and into the distributor screen's tempText1 as year-month-day. Both
 * forms pad day and month to two digits.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.R;
import com.ixdenia.StockRequestDistributor;

import java.util.Calendar;

/**
 * Click listener that opens a date picker. Sets the selected date text and tempText1 based on month/day format.
 */
public final class StockRequestDateListener2 implements View.OnClickListener {
    public final StockRequestDistributor distributor;
    /**
     * The view that shows the day-first text; the inner date-set listener uses it.
     */
    public final TextView dateView;

    public StockRequestDateListener2(StockRequestDistributor activity, TextView dateView) {
        this.distributor = activity;
        this.dateView = dateView;
    }

    @Override
    public final void onClick(View v) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        Dialog dialog = new DatePickerDialog(distributor,
                R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public final void onDateSet(DatePicker view, int y, int m, int d) {
                        // The picker's month is zero-based; adding one turns 11 for December into
                        // 12.
                        m += 1;
                        String dateApi;
                        // Only values below 10 are padded. For month 12 and day 25, neither is
                        // padded: the view shows 25-12-y and dateApi is y-12-25.
                        if (m < 10) {
                            if (d < 10) {
                                dateView.setText("0" + d + "-0" + m + "-" + y);
                                dateApi = y + "-0" + m + "-0" + d;
                            } else {
                                dateView.setText(d + "-0" + m + "-" + y);
                                dateApi = y + "-0" + m + "-" + d;
                            }
                        } else {
                            if (d < 10) {
                                dateView.setText("0" + d + "-" + m + "-" + y);
                                dateApi = y + "-" + m + "-0" + d;
                            } else {
                                dateView.setText(d + "-" + m + "-" + y);
                                dateApi = y + "-" + m + "-" + d;
                            }
                        }
                        // tempText1 takes the year-first form, while the displayed text stays
                        // day-first.
                        distributor.tempText1 = dateApi;
                    }
                }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
