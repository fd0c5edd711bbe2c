/*
 * Shows a themed date picker that starts at today's date. When the user picks a day, it goes into
 * the supplied TextView as day-month-year and into the activity's placeholderText as
 * year-month-day. Whoever creates the listener decides which view it fills.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.CommissionsHistoryActivity;
import com.ixdenia.R;

import java.util.Calendar;

/**
 * Click listener that opens a date picker.
 * Updates the placeholderText field with the selected date.
 */
public final class CommissionsHistoryDateListener implements View.OnClickListener {
    public final CommissionsHistoryActivity activity;
    /**
     * The view that gets the day-first text; the inner date-set listener uses it.
     */
    public final TextView dateView;

    public CommissionsHistoryDateListener(CommissionsHistoryActivity activity, TextView dateView) {
        this.activity = activity;
        this.dateView = dateView;
    }

    @Override
    public final void onClick(View v) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        Dialog dialog = new DatePickerDialog(activity,
                R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public final void onDateSet(DatePicker view, int y, int m, int d) {
                        // The picker gives a zero-based month, so adding one turns 0 for January
                        // into 1.
                        m += 1;
                        String formatted;
                        // Day and month below 10 get a leading zero. For month 11 and day 7, the
                        // view shows 07-11-y and formatted becomes y-11-07.
                        if (m < 10) {
                            if (d < 10) {
                                dateView.setText("0" + d + "-0" + m + "-" + y);
                                formatted = y + "-0" + m + "-0" + d;
                            } else {
                                dateView.setText(d + "-0" + m + "-" + y);
                                formatted = y + "-0" + m + "-" + d;
                            }
                        } else {
                            if (d < 10) {
                                dateView.setText("0" + d + "-" + m + "-" + y);
                                formatted = y + "-" + m + "-0" + d;
                            } else {
                                dateView.setText(d + "-" + m + "-" + y);
                                formatted = y + "-" + m + "-" + d;
                            }
                        }
                        // Only placeholderText holds the year-first string, and each pick
                        // overwrites it.
                        activity.placeholderText = formatted;
                    }
                }, year, month, day);
        dialog.setTitle("Select date");
        dialog.show();
    }
}
