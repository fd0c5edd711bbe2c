/*
 * Opens a date picker for BuyinsuranceActivity's to-date, but only once a from-date exists. A pick
 * is stored in three activity fields, shown in dateView and joined into the activity's toDate
 * string, and those same fields decide where the picker opens next time. While firstCheck is
 * "firstcheck" the picker opens on a separate set of activity fields instead, and every pick
 * clears that marker.
 */
package app.cms.widget;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.pancms.BuyinsuranceActivity;

import java.util.Calendar;
import java.util.Date;

public final class BuyinsuranceDateClickListener implements android.view.View.OnClickListener {
    public final BuyinsuranceActivity activity;
    public final TextView fromDateView;
    public final TextView dateView;

    public BuyinsuranceDateClickListener(final BuyinsuranceActivity activity, final TextView fromDateView, final TextView dateView) {
        this.activity = activity;
        this.fromDateView = fromDateView;
        this.dateView = dateView;
    }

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
        final BuyinsuranceActivity activity = this.activity;
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, (DatePickerDialog.OnDateSetListener)new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(final DatePicker datePicker, final int itemCount, final int pickedMonth, final int retryCount) {
                final int displayMonth = pickedMonth + 1;
                activity.visibleItems = retryCount;
                activity.tableColumns = pickedMonth;
                activity.itemCount = itemCount;
                final TextView dateText = dateView;
                StringBuilder sb;
                // The four branches zero-pad month and day below 10: pickedMonth 2 gives
                // displayMonth 3 behind "-0", so the month reads 03, and day 7 behind "-0" reads
                // 07.
                if (displayMonth < 10) {
                    if (retryCount >= 10) {
                        dateText.setText(androidx.recyclerview.widget.FormSteps.formatDate(retryCount, "-0", displayMonth, "-", itemCount));
                        sb = android.support.v4.media.ServiceCallSteps.startDate(itemCount, "-0");
                        sb.append(displayMonth);
                        sb.append("-");
                    }
                    else {
                        AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", retryCount, "-0", displayMonth, "-"), itemCount, dateText);
                        sb = android.support.v4.media.ServiceCallSteps.startDate(itemCount, "-0");
                        sb.append(displayMonth);
                        sb.append("-0");
                    }
                }
                else if (retryCount >= 10) {
                    dateText.setText(androidx.recyclerview.widget.FormSteps.formatDate(retryCount, "-", displayMonth, "-", itemCount));
                    sb = android.support.v4.media.ServiceCallSteps.startDate(itemCount, "-");
                    sb.append(displayMonth);
                    sb.append("-");
                }
                else {
                    AppUtils.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", retryCount, "-", displayMonth, "-"), itemCount, dateText);
                    sb = android.support.v4.media.ServiceCallSteps.startDate(itemCount, "-");
                    sb.append(displayMonth);
                    sb.append("-0");
                }
                sb.append(retryCount);
                // toDate grows from the builder that startDate seeds with the year and a
                // separator, so it runs year, month, day.
                activity.toDate = sb.toString();
                // Clearing the marker makes later openings start on the stored pick.
                activity.firstCheck = "";
            }
        }, year, month, day);
        datePickerDialog.setTitle((CharSequence)"Select date");
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        int pageSize;
        int maxRows;
        int minRows;
        // pageSize, minRows and maxRows carry year, month and day into updateDate; with the marker
        // set they come from pageSize, maxRows and totalPages, otherwise from the last pick.
        if (this.activity.firstCheck.equals("firstcheck")) {
            pageSize = this.activity.pageSize;
            minRows = this.activity.maxRows;
            maxRows = this.activity.totalPages;
        }
        else {
            pageSize = this.activity.itemCount;
            minRows = this.activity.tableColumns;
            maxRows = this.activity.visibleItems;
        }
        datePickerDialog.updateDate(pageSize, minRows, maxRows);
        datePickerDialog.show();
    }
}
