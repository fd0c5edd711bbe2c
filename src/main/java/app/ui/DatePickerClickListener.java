/*
 * Opens a date picker for MemberSalesReportFragment that cannot go past today. The chosen date is
 * written to two text views as dd-MM-yyyy and to the fragment's date and toDate2 fields as
 * yyyy-MM-dd, with a leading zero on any day or month below 10. The fragment's firstCounter,
 * secondCounter and thirdCounter hold the day, zero-based month and year last used, so the next
 * opening starts from the previous choice. They are reset to today only while selectedAction is
 * firstcheck. After a pick, selectedAction is cleared and selectedFilter is set to firstcheck.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.R;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerClickListener implements View.OnClickListener {
    public final MemberSalesReportFragment host;
    public final TextView dateText;
    public final TextView secondDateText;

    public DatePickerClickListener(MemberSalesReportFragment memberSalesReportFragment2, TextView textView, TextView textView2) {
        host = memberSalesReportFragment2;
        dateText = textView;
        secondDateText = textView2;
    }

    @Override
    public final void onClick(View view) {
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
        final int i = instance.get(1);
        final int i2 = instance.get(2);
        int i3 = instance.get(5);
        final MemberSalesReportFragment memberSalesReportFragment2 = host;
        // Only in this state are the counters set to today. Otherwise they keep the last picked
        // date, and updateDate below applies it over the today values passed to the constructor.
        if (memberSalesReportFragment2.selectedAction.equals("firstcheck")) {
            memberSalesReportFragment2.firstCounter = i3;
            memberSalesReportFragment2.secondCounter = i2;
            memberSalesReportFragment2.thirdCounter = i;
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(memberSalesReportFragment2.getActivity(), R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // the picker reports months from 0
                int displayMonth = month + 1;
                host.firstCounter = day;
                // The month is stored zero-based, as DatePicker.updateDate expects.
                host.secondCounter = month;
                host.thirdCounter = year;
                // For example, day 5 with zero-based month 2 gives displayMonth 3, so both views
                // show 05-03-year and date becomes year-03-05. Day 15 with month 10 takes the last
                // branch, with no padding.
                if (displayMonth < 10) {
                    if (day < 10) {
                        dateText.setText("0" + day + "-0" + displayMonth + "-" + year);
                        secondDateText.setText("0" + day + "-0" + displayMonth + "-" + year);
                        host.date = year + "-0" + displayMonth + "-0" + day;
                        host.toDate2 = year + "-0" + displayMonth + "-0" + day;
                    } else {
                        dateText.setText(day + "-0" + displayMonth + "-" + year);
                        host.date = year + "-0" + displayMonth + "-" + day;
                        secondDateText.setText(day + "-0" + displayMonth + "-" + year);
                        host.toDate2 = year + "-0" + displayMonth + "-" + day;
                    }
                } else if (day < 10) {
                    dateText.setText("0" + day + "-" + displayMonth + "-" + year);
                    secondDateText.setText("0" + day + "-" + displayMonth + "-" + year);
                    host.toDate2 = year + "-" + displayMonth + "-0" + day;
                    host.date = year + "-" + displayMonth + "-0" + day;
                } else {
                    dateText.setText(day + "-" + displayMonth + "-" + year);
                    secondDateText.setText(day + "-" + displayMonth + "-" + year);
                    host.date = year + "-" + displayMonth + "-" + day;
                    host.toDate2 = year + "-" + displayMonth + "-" + day;
                }
                MemberSalesReportFragment memberSalesReportFragment = host;
                // Clearing selectedAction makes the next click keep the counters from this pick
                // instead of resetting them to today.
                memberSalesReportFragment.selectedAction = "";
                memberSalesReportFragment.selectedFilter = "firstcheck";
            }
        }, i, i2, i3);
        datePickerDialog.setTitle("Select date");
        // Dates after the current moment cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.updateDate(memberSalesReportFragment2.thirdCounter, memberSalesReportFragment2.secondCounter, memberSalesReportFragment2.firstCounter);
        datePickerDialog.show();
    }
}
