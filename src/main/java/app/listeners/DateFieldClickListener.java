/*
 * Opens a date picker for the retailer sales report and writes the chosen day into both date text
 * views and both static date strings. The activity's itemCount, rowCount and columnCount hold the
 * picker's day, zero-based month and year. They are reset to today only while lastAction is
 * "firstcheck", and each pick overwrites them, so the dialog reopens on the last chosen date. A
 * pick also clears lastAction and sets reportMode.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.R;
import com.ixdenia.RetailerSalesActivity;

import java.util.Calendar;
import java.util.Date;

public final class DateFieldClickListener implements View.OnClickListener {
    public final RetailerSalesActivity activity;
    public final TextView startDateView;
    public final TextView endDateView;

    public DateFieldClickListener(RetailerSalesActivity activity, TextView startDateView, TextView endDateView) {
        this.activity = activity;
        this.startDateView = startDateView;
        this.endDateView = endDateView;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        RetailerSalesActivity activity = this.activity;
        // While lastAction is "firstcheck" the stored date is seeded with today; once a pick has
        // cleared lastAction, the previous pick is kept.
        if (activity.lastAction.equals("firstcheck")) {
            activity.itemCount = day;
            activity.rowCount = month;
            activity.columnCount = year;
        }

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker picker, int selectedYear, int selectedMonth, int selectedDay) {
                // DatePicker months run from 0 to 11, so one is added for display. rowCount keeps
                // the zero-based value because updateDate expects it.
                int displayMonth = selectedMonth + 1;
                DateFieldClickListener listener = DateFieldClickListener.this;
                RetailerSalesActivity salesActivity = listener.activity;
                salesActivity.itemCount = selectedDay;
                salesActivity.rowCount = selectedMonth;
                salesActivity.columnCount = selectedYear;
                TextView startView = listener.startDateView;
                StringBuilder builder;
                // Display dates are dd-MM-yyyy, stored dates are yyyy-MM-dd, both zero padded
                if (displayMonth < 10) {
                    if (selectedDay < 10) {
                        TextViewHelper.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", selectedDay, "-0", displayMonth, "-"), selectedYear, startView);
                        listener.endDateView.setText(androidx.appcompat.widget.TextSteps.concat("0", selectedDay, "-0", displayMonth, "-").append(selectedYear).toString());
                        RetailerSalesActivity.selectedDate = androidx.fragment.app.ViewSteps.finishDate(new StringBuilder().append(selectedYear)
                                .append("-0"), displayMonth, "-0", selectedDay);
                        builder = androidx.emoji2.text.flatbuffer.RequestParamSteps.startDate(selectedYear, "-0", displayMonth, "-0");
                    } else {
                        startView.setText(androidx.recyclerview.widget.FormSteps.formatDate(selectedDay, "-0", displayMonth, "-", selectedYear));
                        RetailerSalesActivity.selectedDate = selectedYear + "-0" + displayMonth + "-" + selectedDay;
                        builder = androidx.fragment.app.ViewSteps.showDateAndStartNext(listener.endDateView,
                                androidx.recyclerview.widget.FormSteps.formatDate(selectedDay, "-0", displayMonth, "-", selectedYear), selectedYear, "-0");
                        builder.append(displayMonth);
                        builder.append("-");
                    }

                    // Both sub-branches leave builder holding the year and the padded month
                    // followed by the separator, so the day is appended last.
                    RetailerSalesActivity.selectedToDate = builder.append(selectedDay).toString();
                } else if (selectedDay < 10) {
                    TextViewHelper.setCountdownText(androidx.appcompat.widget.TextSteps.concat("0", selectedDay, "-", displayMonth, "-"), selectedYear, startView);
                    listener.endDateView.setText(androidx.appcompat.widget.TextSteps.concat("0", selectedDay, "-", displayMonth, "-").append(selectedYear).toString());
                    // Here selectedToDate is assigned before selectedDate; both are built from the
                    // same year, month and day.
                    RetailerSalesActivity.selectedToDate = androidx.fragment.app.ViewSteps.finishDate(new StringBuilder().append(selectedYear).append("-"),
                            displayMonth, "-0", selectedDay);
                    RetailerSalesActivity.selectedDate = androidx.recyclerview.widget.FormSteps.formatDate(selectedYear, "-", displayMonth, "-0", selectedDay);
                } else {
                    startView.setText(androidx.recyclerview.widget.FormSteps.formatDate(selectedDay, "-", displayMonth, "-", selectedYear));
                    listener.endDateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(selectedDay, "-", displayMonth, "-", selectedYear));
                    RetailerSalesActivity.selectedDate = selectedYear + "-" + displayMonth + "-" + selectedDay;
                    builder = android.support.v4.media.ServiceCallSteps.startDate(selectedYear, "-");
                    builder.append(displayMonth);
                    builder.append("-");
                    RetailerSalesActivity.selectedToDate = builder.append(selectedDay).toString();
                }

                RetailerSalesActivity resultActivity = listener.activity;
                // Clearing lastAction stops the next click from resetting the stored date to
                // today.
                resultActivity.lastAction = "";
                resultActivity.reportMode = "firstcheck";
            }
        };
        // The initial date passed here is replaced straight away by updateDate below.
        DatePickerDialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, dateSetListener, year, month, day);
        dialog.setTitle("Select date");
        // The maximum date is the current time, so future days cannot be picked.
        dialog.getDatePicker().setMaxDate((new Date()).getTime());
        // Opens on the stored day, month and year, which hold either today or the last pick.
        dialog.updateDate(activity.columnCount, activity.rowCount, activity.itemCount);
        dialog.show();
    }
}
