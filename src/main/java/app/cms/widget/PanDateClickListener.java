/*
 * Opens a date picker for PanActivity's to-date, but only once a from-date exists. A pick is
 * stored in three activity fields, shown in dateView and joined into the activity's toDate string,
 * and those same fields decide where the picker opens next time. While filterMode is "firstcheck"
 * the picker opens on a separate set of activity fields instead, and every pick clears that
 * marker.
 */
package app.cms.widget;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.pancms.PanActivity;

import java.util.Calendar;
import java.util.Date;

public final class PanDateClickListener implements android.view.View.OnClickListener {
    public final PanActivity activity;
    public final TextView fromDateView;
    public final TextView dateView;

    @Override
    public final void onClick(final View v) {
        // No from-date means no picker: the click ends with a toast and nothing else changes.
        if (androidx.fragment.app.ViewSteps.textLength(this.fromDateView) == 0) {
            Toast.makeText(this.activity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        final Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH; they only seed
        // the constructor, because updateDate below replaces them before the dialog shows.
        final int year = calendar.get(1);
        final int month = calendar.get(2);
        final int day = calendar.get(5);
        final PanActivity activity = this.activity;
        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, (DatePickerDialog.OnDateSetListener)new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(final DatePicker datePicker, final int pickedYear, final int pickedMonth, final int pickedDay) {
                // pickedMonth is zero-based, so the text uses it plus 1, while the stored field
                // keeps the zero-based value that updateDate expects.
                final int displayMonth = pickedMonth + 1;
                // The day, month and year land in totalItemCount, previousTotal and currentPage,
                // which feed updateDate on the next opening once the marker is cleared.
                PanDateClickListener.this.activity.totalItemCount = pickedDay;
                PanDateClickListener.this.activity.previousTotal = pickedMonth;
                PanDateClickListener.this.activity.currentPage = pickedYear;
                final TextView dateText = dateView;
                StringBuilder sb;
                // The four branches zero-pad month and day below 10: pickedMonth 2 gives
                // displayMonth 3 behind "-0", so the month reads 03, and day 7 behind "-0" reads
                // 07.
                if (displayMonth < 10) {
                    if (pickedDay >= 10) {
                        dateText.setText(androidx.recyclerview.widget.FormSteps.formatDate(pickedDay, "-0", displayMonth, "-", pickedYear));
                        sb = android.support.v4.media.ServiceCallSteps.startDate(pickedYear, "-0");
                        sb.append(displayMonth);
                        sb.append("-");
                    }
                    else {
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", pickedDay, "-0", displayMonth, "-"), pickedYear, dateText);
                        sb = android.support.v4.media.ServiceCallSteps.startDate(pickedYear, "-0");
                        sb.append(displayMonth);
                        sb.append("-0");
                    }
                }
                else if (pickedDay >= 10) {
                    dateText.setText(androidx.recyclerview.widget.FormSteps.formatDate(pickedDay, "-", displayMonth, "-", pickedYear));
                    sb = android.support.v4.media.ServiceCallSteps.startDate(pickedYear, "-");
                    sb.append(displayMonth);
                    sb.append("-");
                }
                else {
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", pickedDay, "-", displayMonth, "-"), pickedYear, dateText);
                    sb = android.support.v4.media.ServiceCallSteps.startDate(pickedYear, "-");
                    sb.append(displayMonth);
                    sb.append("-0");
                }
                sb.append(pickedDay);
                // The local activity and PanDateClickListener.this.activity are the same object;
                // toDate grows from the builder that startDate seeds with the year and a
                // separator, so it runs year, month, day.
                activity.toDate = sb.toString();
                // Clearing the marker makes later openings start on the stored pick.
                PanDateClickListener.this.activity.filterMode = "";
            }
        }, year, month, day);
        datePickerDialog.setTitle((CharSequence)"Select date");
        // Dates after the current moment can't be chosen.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        int pickYear;
        int pickMonth;
        int pickDay;
        // pickYear, pickMonth and pickDay come from visibleItemCount, firstVisibleItem and
        // visibleThreshold while the marker is set, otherwise from the last pick.
        if (this.activity.filterMode.equals("firstcheck")) {
            pickYear = this.activity.visibleItemCount;
            pickMonth = this.activity.firstVisibleItem;
            pickDay = this.activity.visibleThreshold;
        }
        else {
            pickYear = this.activity.currentPage;
            pickMonth = this.activity.previousTotal;
            pickDay = this.activity.totalItemCount;
        }
        datePickerDialog.updateDate(pickYear, pickMonth, pickDay);
        datePickerDialog.show();
    }

    public PanDateClickListener(final PanActivity activity, final TextView fromDateView, final TextView dateView) {
        this.activity = activity;
        this.fromDateView = fromDateView;
        this.dateView = dateView;
    }
}
