/*
 * Opens a date picker for DayCollectionActivityNew, capped at today. The chosen date goes into
 * both views as dd-MM-yyyy and into currentDate and toDate as yyyy-MM-dd, so one pick sets a
 * single-day range. spareCounterO, spareCounterP and spareCounterQ hold the day, zero-based month
 * and year the picker opens at. When sortKey is "firstcheck" they are reset to today first.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.DayCollectionActivityNew;
import com.ixdenia.R;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerClickListener10 implements View.OnClickListener {

    public final DayCollectionActivityNew activity;
    public final TextView startView;
    public final TextView endView;

    public DatePickerClickListener10(DayCollectionActivityNew activity, TextView startView, TextView endView) {
        this.activity = activity;
        this.startView = startView;
        this.endView = endView;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR); // current year
        int month = calendar.get(Calendar.MONTH); // current month
        int day = calendar.get(Calendar.DAY_OF_MONTH); // current day

        // After a pick, sortKey becomes "" and this reset is skipped, so the next open starts at
        // the last picked date.
        if(activity.sortKey.equals("firstcheck")) {
            activity.spareCounterO = day;
            activity.spareCounterP = month;
            activity.spareCounterQ = year;
        }


        DatePickerDialog dialog = new DatePickerDialog(activity,R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker gives months 0 to 11, and they are shown as 1 to 12.
                month = month + 1; // DatePicker months are zero-based
                activity.spareCounterO = day;
                // The stored month is turned back into a zero-based value because updateDate
                // expects one.
                activity.spareCounterP = month-1;
                activity.spareCounterQ = year;
                // Day and month below 10 get a leading zero. For example, day 5 with picker month
                // 2 becomes month 3, the views show 05-03-<year> and the fields hold <year>-03-05.
                if (month < 10) {

                    if (day < 10) {

                        startView.setText("0" + day + "-" + "0" + month + "-" + year);
                        endView.setText("0" + day + "-" + "0" + month + "-" + year);
                        activity.currentDate = year + "-0" + month + "-0" + day;
                        activity.toDate = year + "-0" + month + "-0" + day;


                    } else {

                        startView.setText(day + "-0" + month + "-" + year);
                        activity.currentDate = year + "-0" + month + "-" + day;
                        endView.setText(day + "-0" + month + "-" + year);
                        activity.toDate = year + "-0" + month + "-" + day;

                    }

                } else {
                    if (day < 10) {
                        startView.setText("0" + day + "-" + month + "-" + year);
                        endView.setText("0" + day + "-" + month + "-" + year);
                        activity.toDate = year + "-" + month + "-0" + day;
                        activity.currentDate = year + "-" + month + "-0" + day;

                    } else {

                        startView.setText(day + "-" + month + "-" + year);
                        endView.setText(day + "-" + month + "-" + year);
                        activity.currentDate = year + "-" + month + "-" + day;
                        activity.toDate = year + "-" + month + "-" + day;
                    }

                }
                // checkStatus is set to "firstcheck" here while sortKey is cleared.
                activity.sortKey="";
                activity.checkStatus="firstcheck";
            }
        }, year, month, day);

        dialog.setTitle("Select date");
        // Days after the current moment cannot be chosen.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        // The dialog is moved to the remembered date, which replaces the today values passed to
        // the constructor.
        dialog.updateDate(activity.spareCounterQ, activity.spareCounterP, activity.spareCounterO);

        dialog.show();
    }
}
