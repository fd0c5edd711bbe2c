/*
 * Click handler that opens a date picker for the to-date of MemberSalesReportFragment's report. It
 * will not open until the from-date view has text. It caps the picker at today and starts it
 * either on the fragment's first counters or on the last chosen to-date, depending on
 * selectedFilter. The chosen date is written three ways: as separate fields on the fragment, as
 * display text in toDateView, and as a padded year-month-day string in toDate2.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.AppUtils;

import com.ixdenia.R;

import java.util.Calendar;
import java.util.Date;

public final class DatePickerClickListener2 implements View.OnClickListener {
    public final MemberSalesReportFragment fragment;
    public final TextView fromDateView;
    public final TextView toDateView;

    public DatePickerClickListener2(MemberSalesReportFragment fragment, TextView fromDateView, TextView toDateView) {
        this.fragment = fragment;
        this.fromDateView = fromDateView;
        this.toDateView = toDateView;
    }

    @Override
    public final void onClick(View view) {
        if (androidx.fragment.app.ViewSteps.textLength(this.fromDateView) == 0) {
            Toast.makeText(this.fragment.getActivity(), "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar cal = Calendar.getInstance();
        // Current year, month and day from Calendar fields 1, 2 and 5. They are only starting
        // values; updateDate below replaces them before the dialog shows.
        int chk1 = cal.get(1);
        int chk2 = cal.get(2);
        int chk3 = cal.get(5);
        DatePickerDialog chk4 = new DatePickerDialog(this.fragment.getActivity(), R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                MemberSalesReportFragment memberSalesReportFragment;
                // DatePicker months start at 0, so monthOfYear 2 becomes month 3 for the text. The
                // fragment keeps the zero-based value in fourthCounter, which is what updateDate
                // expects later.
                int month = monthOfYear + 1;
                DatePickerClickListener2.this.fragment.toDate = dayOfMonth;
                DatePickerClickListener2.this.fragment.fourthCounter = monthOfYear;
                DatePickerClickListener2.this.fragment.loadingDialog = year;
                StringBuilder sb;
                // Four branches cover the two padding choices: a month under 10 gets "-0" before
                // it, and a day under 10 gets a leading 0. For day 5 and monthOfYear 2, toDate2
                // ends in "-03-05".
                if (month < 10) {
                    if (dayOfMonth >= 10) {
                        DatePickerClickListener2.this.toDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-0", month, "-", year));
                        memberSalesReportFragment = DatePickerClickListener2.this.fragment;
                        sb = android.support.v4.media.ServiceCallSteps.startDate(year, "-0");
                        sb.append(month);
                        sb.append("-");
                    } else {
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-0", month, "-"), year, DatePickerClickListener2.this.toDateView);
                        memberSalesReportFragment = DatePickerClickListener2.this.fragment;
                        sb = android.support.v4.media.ServiceCallSteps.startDate(year, "-0");
                        sb.append(month);
                        sb.append("-0");
                    }
                } else if (dayOfMonth >= 10) {
                    DatePickerClickListener2.this.toDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(dayOfMonth, "-", month, "-", year));
                    memberSalesReportFragment = DatePickerClickListener2.this.fragment;
                    sb = android.support.v4.media.ServiceCallSteps.startDate(year, "-");
                    sb.append(month);
                    sb.append("-");
                } else {
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", dayOfMonth, "-", month, "-"), year, DatePickerClickListener2.this.toDateView);
                    memberSalesReportFragment = DatePickerClickListener2.this.fragment;
                    sb = android.support.v4.media.ServiceCallSteps.startDate(year, "-");
                    sb.append(month);
                    sb.append("-0");
                }
                // Each branch leaves sb holding the year, a separator, the month and the day
                // separator, so only the day is appended here.
                memberSalesReportFragment.toDate2 = sb.append(dayOfMonth).toString();
                // Clearing the filter makes the next open start from the date just chosen.
                DatePickerClickListener2.this.fragment.selectedFilter = "";
            }
        }, chk1, chk2, chk3);
        chk4.setTitle("Select date");
        // Future dates cannot be picked.
        chk4.getDatePicker().setMaxDate(new Date().getTime());
        // "firstcheck" starts the picker on thirdCounter, secondCounter and firstCounter as year,
        // month and day. Otherwise it reopens on the stored to-date.
        if (this.fragment.selectedFilter.equals("firstcheck")) {
            chk4.updateDate(this.fragment.thirdCounter, this.fragment.secondCounter, this.fragment.firstCounter);
        } else {
            chk4.updateDate(this.fragment.loadingDialog, this.fragment.fourthCounter, this.fragment.toDate);
        }
        chk4.show();
    }
}
