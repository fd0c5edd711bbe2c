/*
 * Opens a date picker set to today's date and, once a date is set, records it on the activity in
 * two forms: day first for dateText and year first in selectedDate. The four branches differ only
 * in whether the month and the day get a leading zero. After that, the session key
 * ca_group_idtogroup is set to ACCOUNT before reloadAccounts is called, so anything the reload
 * reads from that key sees the new value.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;

import listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.accountsbook.AccSeperateActiivty;

import java.util.Calendar;

public final class AccountDatePickClickListener implements View.OnClickListener {
    public AccountDatePickClickListener(AccSeperateActiivty activity) {
        this.activity = activity;
    }

    public final AccSeperateActiivty activity;

    @Override
    public final void onClick(View view) {

        // The calendar is read again on each click, so the picker always opens on the current date
        // rather than on the last date chosen.
        Calendar savedCalendar = Calendar.getInstance();
        int i = savedCalendar.get(Calendar.YEAR);
        int i2 = savedCalendar.get(Calendar.MONTH);
        int i3 = savedCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datepickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme1, new DatePickerDialog.OnDateSetListener() {
            // Shows the date as dd-MM-yyyy and keeps it as yyyy-MM-dd for the request
            @Override
            public final void onDateSet(DatePicker view, int year, int month, int day) {
                // DatePickerDialog reports the month from zero, hence month + 1. Example: month
                // index 2 and day 5 reach the inner branch below, which hands 05-03- and the year
                // to AppUtils.setCountdownText for dateText and stores the year followed by -03-05
                // in selectedDate.
                if (month + 1 < 10) {
                    if (day < 10) {
                        TextView textView = activity.dateText;
                        AppUtils.setCountdownText(TextSteps.concat("0", day, "-0", month + 1, "-"), year, textView);
                        activity.selectedDate = FormSteps.formatDate(year, "-0", month + 1, "-0", day);

                    }
                    else {
                        activity.dateText.setText(FormSteps.formatDate(day, "-0", month + 1, "-", year));
                        activity.selectedDate = RequestParamSteps.startDate(year, "-0", month + 1, "-").append(day).toString();

                    }

                } else if (day < 10) {
                    TextView textView = activity.dateText;
                    AppUtils.setCountdownText(TextSteps.concat("0", day, "-", month + 1, "-"), year, textView);
                    activity.selectedDate = RequestParamSteps.startDate(year, "-", month + 1, "-0").append(day).toString();

                } else {
                    activity.dateText.setText(FormSteps.formatDate(day, "-", month + 1, "-", year));
                    activity.selectedDate = FormSteps.formatDate(year, "-", month + 1, "-", day);

                }
                activity.sessionStore.putText("ca_group_idtogroup", "ACCOUNT");
                activity.reloadAccounts();

            }
        }, i, i2, i3);
        datepickerDialog.setTitle("Select date");
        datepickerDialog.show();
    }
}
