/*
 * Opens the end-date picker on RetailerSalesActivity once a start date has been entered. The
 * dialog starts at values chosen by the activity's reportMode and cannot go past today. On
 * selection it stores the picked day, month and year on the activity and writes a day-first date
 * into toView and a year-first date into the static selectedToDate. It also clears reportMode, so
 * the next opening starts from the last pick.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.RetailerSalesActivity;

import java.util.Calendar;
import java.util.Date;

public final class DateRangePickerClick implements View.OnClickListener {
    public final RetailerSalesActivity activity;
    public final TextView fromView;
    public final TextView toView;

    @Override
    public final void onClick(View v) {
        // Only the start date's text length is checked; any non-empty text counts as entered.
        int fromDate = androidx.fragment.app.ViewSteps.textLength(fromView);
        RetailerSalesActivity activity = this.activity;

        if (fromDate == 0) {
            Toast.makeText(activity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }

        // Today's date is only the constructor's initial value; updateDate below replaces it
        // before the dialog is shown.
        Calendar c = Calendar.getInstance();
        int startYear = c.get(Calendar.YEAR);
        int startMonth = c.get(Calendar.MONTH);
        int startDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                activity,
                R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public final void onDateSet(DatePicker picker, int year, int month, int day) {
                        // The month is shifted to 1-12 for display, while pageSize keeps the
                        // zero-based value so it can be passed back to updateDate.
                        month += 1;
                        RetailerSalesActivity activity = DateRangePickerClick.this.activity;
                        activity.pageCount = day;
                        activity.pageSize = month - 1;
                        activity.maxPage = year;

                        StringBuilder date;
                        // Each branch zero-pads month and day below 10. For day 5 and picker month
                        // 2, toView shows 05-03- followed by the year, and selectedToDate becomes
                        // the year followed by -03-05.
                        if (month < 10) {
                            if (day >= 10) {
                                // The helper writes the display text to toView and returns a
                                // builder already holding the year and separator, to which month
                                // and day are appended.
                                date = androidx.fragment.app.ViewSteps.showDateAndStartNext(DateRangePickerClick.this.toView,
                                        androidx.recyclerview.widget.FormSteps.formatDate(day, "-0", month, "-", year),
                                        year, "-0");
                                date.append(month);
                                date.append("-");
                            } else {
                                DateRangePickerClick.this.toView.setText(
                                        androidx.appcompat.widget.TextSteps.concat("0", day, "-0", month, "-").append(year).toString());
                                date = new StringBuilder();
                                date.append(year);
                                date.append("-0");
                                date.append(month);
                                date.append("-0");
                            }
                        } else if (day >= 10) {
                            date = androidx.fragment.app.ViewSteps.showDateAndStartNext(DateRangePickerClick.this.toView,
                                    androidx.recyclerview.widget.FormSteps.formatDate(day, "-", month, "-", year),
                                    year, "-");
                            date.append(month);
                            date.append("-");
                        } else {
                            DateRangePickerClick.this.toView.setText(
                                    androidx.appcompat.widget.TextSteps.concat("0", day, "-", month, "-").append(year).toString());
                            date = new StringBuilder();
                            date.append(year);
                            date.append("-");
                            date.append(month);
                            date.append("-0");
                        }

                        RetailerSalesActivity.selectedToDate = date.append(day).toString();
                        // Clearing reportMode makes the next opening start from the stored pick
                        // instead of the firstcheck values.
                        activity.reportMode = "";
                    }
                },
                startYear,
                startMonth,
                startDay
        );

        datePickerDialog.setTitle("Select date");

        // Determine which values to use based on reportMode
        int yearVal = activity.reportMode.equals("firstcheck") ? activity.columnCount : activity.maxPage;
        int monthVal = activity.reportMode.equals("firstcheck") ? activity.rowCount : activity.pageSize;
        int dayVal = activity.reportMode.equals("firstcheck") ? activity.itemCount : activity.pageCount;

        datePickerDialog.updateDate(yearVal, monthVal, dayVal);
        // Dates after the current moment cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    public DateRangePickerClick(RetailerSalesActivity activity, TextView fromView, TextView toView) {
        this.activity = activity;
        this.fromView = fromView;
        this.toView = toView;
    }
}
