/*
 * Handles taps on a travel-date field for two screens and opens a DatePickerDialog that starts on
 * today and blocks earlier days. The constructor used decides the screen: the listing-screen one
 * hands the chosen date to DateSetListener, while the home-screen one writes it straight into
 * BusHomeActivity's dateText and travelDate.
 */
package com.ixdenia.Bus;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import com.ixdenia.R;

import java.util.Calendar;

/**
 * Exactly one of the two activity fields is non-null, set by the chosen constructor, and onClick
 * branches on activity.
 */
public final class DatePickerClickListener implements View.OnClickListener{
    @NonNull
    public final BusHomeActivity homeActivity;
    public final BusListingActivityNew activity;

    public DatePickerClickListener(@NonNull BusHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        this.activity = null;
    }

    public DatePickerClickListener(BusListingActivityNew blan) {
        this.homeActivity = null;
        this.activity = blan;
    }

    @Override
    public void onClick(View v) {
        if (this.activity != null) {
            final Calendar c = Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DateSetListener(this), mYear, mMonth, mDay);
            datePickerDialog.setTitle("Select date");
            // The minimum date is the current moment, so days before today cannot be picked.
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            datePickerDialog.show();
            return;
        }
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(homeActivity,
                R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker,
                                          int year, int monthOfYear,
                                          int dayOfMonth) {
                        // monthOfYear is zero-based, and the four branches zero-pad month and day.
                        // Example: monthOfYear 2 and dayOfMonth 5 give month 3, text "05-03-" plus
                        // the year, and travelDate as the year plus "-03-05", matching the
                        // yyyy-MM-dd form set in onCreate.
                        int month = monthOfYear + 1;
                        if (month < 10) {
                            if (dayOfMonth < 10) {
                                homeActivity.dateText.setText("0" + dayOfMonth + "-0" + month + "-" + year);
                                homeActivity.travelDate = year + "-0" + month + "-0" + dayOfMonth;
                            } else {
                                homeActivity.dateText.setText(dayOfMonth + "-0" + month + "-" + year);
                                homeActivity.travelDate = year + "-0" + month + "-" + dayOfMonth;
                            }
                        } else {
                            if (dayOfMonth < 10) {
                                homeActivity.dateText.setText("0" + dayOfMonth + "-" + month + "-" + year);
                                homeActivity.travelDate = year + "-" + month + "-0" + dayOfMonth;
                            } else {
                                homeActivity.dateText.setText(dayOfMonth + "-" + month + "-" + year);
                                homeActivity.travelDate = year + "-" + month + "-" + dayOfMonth;
                            }
                        }
                    }
                }, year, month, day);
        dpd.setTitle("Select date");
        // The same lower bound applies on the home screen.
        dpd.getDatePicker().setMinDate(calendar.getTimeInMillis());
        dpd.show();
    }
}
