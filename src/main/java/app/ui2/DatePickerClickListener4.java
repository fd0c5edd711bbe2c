/*
 * Opens a date picker on today's date for the dashboard's date field. The chosen date is shown as
 * day-month-year and kept in valueDate as year-month-day. After that, the purchase group is stored
 * and the sub-names list is reloaded. The four branches handle zero-padding of a single-digit
 * month and a single-digit day.
 */
package app.ui2;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;
import app.listeners.AppUtils;

import java.util.Calendar;

public final class DatePickerClickListener4 implements View.OnClickListener {
    public final DashboardFragment host;

    @Override
    public void onClick(View view)
    {
        // The dialog starts on the current date, not on any date chosen before.
        Calendar selectedCalendar = Calendar.getInstance();
        Calendar purchaseCalendar = selectedCalendar;
        final int selectedYear = purchaseCalendar.get(Calendar.YEAR);
        final int selectedMonth = purchaseCalendar.get(Calendar.MONTH);
        final int selectedDay = purchaseCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(host.getActivity(), R.style.DatePickerDialogTheme1, new DatePickerDialog.OnDateSetListener() {

            // shown as dd-MM-yyyy, stored as yyyy-MM-dd, both zero-padded
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // The picker's month runs from 0, so one is added before padding. Month index 2
                // with day 5 becomes month 3, stored as year-03-05.
                if (monthOfYear + 1 < 10) {

                    // When the day is a single digit, the text is set through
                    // AppUtils.setCountdownText using the padded day-month prefix and the year.
                    // Two-digit days set it directly.
                    if (dayOfMonth < 10) {
                        AppUtils.setCountdownText("0" + dayOfMonth + "-" + "0" + (monthOfYear + 1) + "-", year, host.dateValue);
                        host.valueDate = year + "-" + "0" +  (monthOfYear + 1) + "-" + "0" + dayOfMonth;
                    } else {
                        host.dateValue.setText(dayOfMonth + "-" + "0" +  (monthOfYear + 1) + "-"
                                +  year);
                        host.valueDate = year + "-" + "0" + (monthOfYear + 1) + "-" +  dayOfMonth;
                    }

                } else {

                    if (dayOfMonth < 10) {
                        AppUtils.setCountdownText("0" + dayOfMonth + "-" +  (monthOfYear + 1) + "-", year, host.dateValue);
                        host.valueDate = year + "-" +  (monthOfYear + 1) + "-" + "0" + dayOfMonth;
                    } else {
                        host.dateValue.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-"
                                + year);
                        host.valueDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    }


                }
                // The group id is fixed to PURCHASE on every pick, and the sub-names reload with
                // that group.
                host.sessionStore.putText("ca_group_id", "PURCHASE");
                host.loadSubNames();
            }

        }, selectedYear, selectedMonth, selectedDay);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();

    }
    public DatePickerClickListener4(DashboardFragment dashboard)
    {
        host = dashboard;
    }
}
