/*
 * Opens a date picker for the day-collection report that cannot go past today. It reopens on the
 * date the activity last stored. When a date is picked it writes the same day to both the from and
 * to views as dd-MM-yyyy, and to selectedDate and toDate as yyyy-MM-dd. The activity fields
 * spareCount1, spareCount2 and spareCount3 hold the day, the zero-based month and the year between
 * clicks.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import com.ixdenia.DayCollectionActivity;
import com.ixdenia.R;

import java.util.Calendar;
import java.util.Date;

public final class DayCollectionDateClickListener2 implements View.OnClickListener {
    public final DayCollectionActivity activity;
    public final TextView fromView;
    public final TextView toView;

    public DayCollectionDateClickListener2(DayCollectionActivity activity, TextView fromView, TextView toView) {
        this.activity = activity;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onClick(View v) {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(1);
        int currentMonth = cal.get(2);
        int currentDay = cal.get(5);

        DayCollectionActivity main = activity;
        // Only while lastCheckAction is "firstcheck" is the stored date seeded with today.
        // Otherwise the date picked on the previous click is kept.
        if (main.lastCheckAction.equals("firstcheck")) {
            main.spareCount1 = currentDay;
            main.spareCount2 = currentMonth;
            main.spareCount3 = currentYear;
        }


        // The picker reports the month as zero-based, so actual_month adds one. Day 5 and month
        // index 2 give actual_month 3, which takes the first branch: toView shows 05-03-<year> and
        // selectedDate and toDate become <year>-03-05. Day 12 of month index 10 takes the last
        // branch with no padding: 12-11-<year> and <year>-11-12.
        DatePickerDialog.OnDateSetListener onDateSetListener = (view, year, month, dayOfMonth) -> {
            int actual_month = month + 1;
            DayCollectionActivity main1 = activity;
            main1.spareCount1 = dayOfMonth;
            main1.spareCount2 = month;
            main1.spareCount3 = year;
            if (actual_month < 10) {
                if (dayOfMonth < 10) {
                    AppUtils.setCountdownText(new StringBuilder().append("0").append(dayOfMonth).append("-0").append(actual_month).append("-"), year, fromView);
                    toView.setText(new StringBuilder().append("0").append(dayOfMonth).append("-").append("0").append(actual_month).append("-").append(year).toString());
                    main1.selectedDate = new StringBuilder().append(year).append("-0").append(actual_month).append("-").append("0").append(dayOfMonth).toString();
                    main1.toDate = new StringBuilder().append(year).append("-0").append(actual_month).append("-").append("0").append(dayOfMonth).toString();
                } else {
                    // Only the month needs a zero here. Day 12 and month 3 give 12-03-<year> and
                    // <year>-03-12.
                    fromView.setText(dayOfMonth + "-" + "0" + actual_month + "-" + year);
                    main1.selectedDate = year + "-" + "0" + actual_month + "-" + dayOfMonth;
                    toView.setText(dayOfMonth + "-" + "0" + actual_month + "-" + year);
                    main1.toDate = new StringBuilder().append(year).append("-").append("0").append(actual_month).append("-").append(dayOfMonth).toString();
                }
            } else if (dayOfMonth < 10) {
                // Month 10 or more with a one-digit day pads only the day, for example
                // 05-11-<year>.
                AppUtils.setCountdownText(new StringBuilder().append("0").append(dayOfMonth).append("-").append(actual_month).append("-"), year, fromView);

                toView.setText(new StringBuilder().append("0").append(dayOfMonth).append("-").append(actual_month).append("-").append(year).toString());
                main1.toDate = new StringBuilder().append(year).append("-").append(actual_month).append("-").append("0").append(dayOfMonth).toString();
                main1.selectedDate = new StringBuilder().append(year).append("-").append(actual_month).append("-").append("0").append(dayOfMonth).toString();

            } else {
                fromView.setText(dayOfMonth + "-" + actual_month + "-" + year);
                toView.setText(dayOfMonth + "-" + actual_month + "-" + year);
                main1.selectedDate = year + "-" + actual_month + "-" + dayOfMonth;
                main1.toDate = new StringBuilder().append(year).append("-").append(actual_month).append("-").append(dayOfMonth).toString();
            }
            // Clearing lastCheckAction stops this listener from reseeding with today on later
            // clicks. The dialog then reopens on the date just picked.
            main1.lastCheckAction = "";
            main1.lastClickAction = "firstcheck";
        };

        DatePickerDialog fromPickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, onDateSetListener, currentYear, currentMonth, currentDay);
        fromPickerDialog.setTitle("Select date");
        // A max date of the current moment blocks picking any future day.
        fromPickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        // updateDate overrides the today values passed to the constructor, so the dialog opens on
        // the stored day, month and year.
        fromPickerDialog.updateDate(main.spareCount3, main.spareCount2, main.spareCount1);
        fromPickerDialog.show();
    }
}
