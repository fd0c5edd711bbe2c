/*
 * Click handler for the to-date field of the day collection screen. It refuses to open until a
 * from date is present, then shows a date picker capped at the current time. The picked date is
 * shown as dd-MM-yyyy and stored in the static toDate as yyyy-MM-dd. Its day, zero-based month and
 * year go into spareCount4 to spareCount6 so the picker can reopen on that date.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdenia.DayCollectionActivity;
import com.ixdenia.R;

import java.util.Calendar;
import java.util.Date;

public final class DayCollectionDatePickerListener implements View.OnClickListener {

    public final DayCollectionActivity activity;
    public final TextView fromDateView;
    public final TextView dateView;

    public DayCollectionDatePickerListener(DayCollectionActivity activity,
                                          TextView fromDateView,
                                          TextView dateView) {
        this.activity = activity;
        this.fromDateView = fromDateView;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View v) {
        // An empty from-date field shows a toast and returns without opening any picker.
        if (fromDateView.getText().toString().length() == 0) {
            Toast.makeText(activity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }

        // Today's date only seeds the constructor; updateDate below always replaces it.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int day = now.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePicker = new DatePickerDialog(
                activity,
                R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int y, int m, int d) {
                        m += 1;
                        activity.spareCount4 = d;
                        // m was made one-based above, so subtracting one stores the zero-based
                        // month that updateDate expects.
                        activity.spareCount5 = m - 1;
                        activity.spareCount6 = y;

                        // Both day and month are zero-padded. For example, d=7 and m=3 give
                        // "07-03-<year>" and "<year>-03-07".
                        if (m < 10) {
                            if (d < 10) {
                                dateView.setText("0" + d + "-0" + m + "-" + y);
                                DayCollectionActivity.toDate = y + "-0" + m + "-0" + d;
                            } else {
                                dateView.setText(d + "-0" + m + "-" + y);
                                DayCollectionActivity.toDate = y + "-0" + m + "-" + d;
                            }
                        } else if (d < 10) {
                            dateView.setText("0" + d + "-" + m + "-" + y);
                            DayCollectionActivity.toDate = y + "-" + m + "-0" + d;
                        } else {
                            dateView.setText(d + "-" + m + "-" + y);
                            DayCollectionActivity.toDate = y + "-" + m + "-" + d;
                        }
                        // Clearing the flag makes the next open start from this picked date
                        // (spareCount4 to spareCount6).
                        activity.lastClickAction = "";
                    }
                },
                year, month, day);

        datePicker.setTitle("Select date");
        // The cap blocks picking any date after the current moment.
        datePicker.getDatePicker().setMaxDate(new Date().getTime());
        // "firstcheck" reopens on spareCount3, spareCount2 and spareCount1 as year, month and day;
        // any other value uses the last to-date stored here.
        if (activity.lastClickAction.equals("firstcheck")) {
            datePicker.updateDate(activity.spareCount3, activity.spareCount2, activity.spareCount1);
        } else {
            datePicker.updateDate(activity.spareCount6, activity.spareCount5, activity.spareCount4);
        }
        datePicker.show();
    }
}
