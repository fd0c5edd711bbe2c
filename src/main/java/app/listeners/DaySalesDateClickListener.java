/*
 * Opens a date picker for the end of a day-sales range, but only after a from date has been
 * entered. The dialog cannot go past today. It starts either on the activity's firstcheck values
 * or on the last date picked. A chosen date is written to the activity in three forms: raw day,
 * zero-based month and year fields for reopening the dialog, dd-MM-yyyy text in toDateView, and a
 * yyyy-MM-dd string in toDate. filterTag is then cleared, so every later opening starts from the
 * last pick.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdenia.DaySalesActivity;
import com.ixdenia.R;

import java.util.Calendar;
import java.util.Date;

public final class DaySalesDateClickListener implements View.OnClickListener {
    public final DaySalesActivity activity;
    public final TextView fromDateView;
    public final TextView toDateView;
    public DaySalesDateClickListener(DaySalesActivity daySalesActivity, TextView textView, TextView textView2) {
        this.activity = daySalesActivity;
        this.fromDateView = textView;
        this.toDateView = textView2;
    }

    @Override
    public void onClick(View view) {
        // When the from-date view's text length is zero, no picker opens and a toast asks for the
        // from date instead.
        if (androidx.fragment.app.ViewSteps.textLength(this.fromDateView) == 0) {
            Toast.makeText(this.activity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        final Calendar instance = Calendar.getInstance();
        // Fields 1, 2 and 5 are Calendar.YEAR, Calendar.MONTH (zero-based, January is 0) and
        // Calendar.DAY_OF_MONTH, so the dialog is built on today's date before updateDate moves
        // it.
        int i = instance.get(1);
        int i2 = instance.get(2);
        int i3 = instance.get(5);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker reports months zero-based, so i is the month number used in the text,
                // while the raw monthOfYear is what gets saved for reopening.
                int i = monthOfYear + 1;
                DaySalesDateClickListener daySalesDateClickListener = DaySalesDateClickListener.this;
                // These raw values feed the updateDate call in the else branch below, so the next
                // opening starts on this pick.
                daySalesDateClickListener.activity.pendingColumns = dayOfMonth;
                daySalesDateClickListener.activity.retryCount = monthOfYear;
                daySalesDateClickListener.activity.pageLimit = year;
                // Shown as dd-MM-yyyy, stored as yyyy-MM-dd
                StringBuilder stringBuilder;
                // Zeros are padded by hand for a single-digit month or day: day 5 with monthOfYear
                // 2 gives i = 3, so the view shows "05-03-" plus the year and toDate becomes the
                // year plus "-03-05".
                if (i < 10) {
                    if (dayOfMonth < 10) {
                        daySalesDateClickListener = DaySalesDateClickListener.this;
                        daySalesDateClickListener.toDateView.setText("0" + dayOfMonth + "-0" + i + "-" + year);
                        daySalesDateClickListener = DaySalesDateClickListener.this;
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(year);
                        stringBuilder.append("-0");
                        stringBuilder.append(i);
                        stringBuilder.append("-0");
                        stringBuilder.append(dayOfMonth);
                        daySalesDateClickListener.activity.toDate = stringBuilder.toString();
                    } else {
                        daySalesDateClickListener = DaySalesDateClickListener.this;
                        daySalesDateClickListener.toDateView.setText(dayOfMonth + "-0" + i + "-" + year);
                        daySalesDateClickListener = DaySalesDateClickListener.this;
                        stringBuilder = new StringBuilder();
                        stringBuilder.append(year);
                        stringBuilder.append("-0");
                        stringBuilder.append(i);
                        stringBuilder.append("-");
                        stringBuilder.append(dayOfMonth);
                        daySalesDateClickListener.activity.toDate = stringBuilder.toString();
                    }
                } else if (dayOfMonth < 10) {
                    daySalesDateClickListener = DaySalesDateClickListener.this;
                    daySalesDateClickListener.toDateView.setText("0" + dayOfMonth + "-" + i + "-" + year);
                    daySalesDateClickListener = DaySalesDateClickListener.this;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(year);
                    stringBuilder.append("-");
                    stringBuilder.append(i);
                    stringBuilder.append("-0");
                    stringBuilder.append(dayOfMonth);
                    daySalesDateClickListener.activity.toDate = stringBuilder.toString();
                } else {
                    daySalesDateClickListener = DaySalesDateClickListener.this;
                    daySalesDateClickListener.toDateView.setText(dayOfMonth + "-" + i + "-" + year);
                    daySalesDateClickListener = DaySalesDateClickListener.this;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(year);
                    stringBuilder.append("-");
                    stringBuilder.append(i);
                    stringBuilder.append("-");
                    stringBuilder.append(dayOfMonth);
                    daySalesDateClickListener.activity.toDate = stringBuilder.toString();
                }
                // Clearing filterTag routes every later opening to the last-picked date instead of
                // the firstcheck values.
                DaySalesDateClickListener.this.activity.filterTag = "";
            }
        }, i, i2, i3);
        datePickerDialog.setTitle("Select date");
        // Dates after the current moment cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        // With filterTag "firstcheck", pendingRows, sortCount and lastSortIndex are passed as
        // year, zero-based month and day. filterTag must be non-null here, or equals throws.
        if (activity.filterTag.equals("firstcheck")){
            datePickerDialog.updateDate(this.activity.pendingRows, this.activity.sortCount, this.activity.lastSortIndex);
        }
        else {
            datePickerDialog.updateDate(this.activity.pageLimit, this.activity.retryCount, this.activity.pendingColumns);
        }
        datePickerDialog.show();
    }
}
