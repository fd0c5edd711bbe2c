/*
 * Click handler that opens a date picker with no precondition. The chosen date is written to
 * dateFromLabel for display and to activity.fromDate for the report query, using the same padding
 * rules as the other date listener.
 */
package app.creditreport;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import app.listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.paidcreditreport.PaidStockLimitReportActivity;

import java.util.Calendar;

public final class ToDateClickListener2 implements View.OnClickListener {
    public final PaidStockLimitReportActivity activity;

    public ToDateClickListener2(PaidStockLimitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The picker starts on today's date.
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Shown as dd-MM-yyyy, kept for the report as yyyy-MM-dd
                        int mn = (monthOfYear + 1);
                        // The month and the day are each padded with a leading zero below 10. For
                        // example, monthOfYear 0 and day 9 give mn 1, fromDate year+"-01-09", and
                        // the label prefix "09-01-".
                        if (mn < 10) {
                            if (dayOfMonth >= 10) {
                                // For example, day 12 and mn 4 give the label "12-04-"+year and
                                // fromDate year+"-04-12".
                                activity.dateFromLabel.setText(""+dayOfMonth+"-0"+mn+"-"+year);

                                activity.fromDate = year+"-0"+mn+"-"+dayOfMonth;
                            } else {
                                AppUtils.setTextWithNumber("0"+dayOfMonth+"-0"+mn+"-", year, activity.dateFromLabel);

                                activity.fromDate = year+"-0"+mn+"-0"+dayOfMonth;
                            }
                        } else {
                            if (dayOfMonth >= 10) {

                                // Neither part needs padding. For example, day 25 and mn 10 give
                                // "25-10-"+year.
                                activity.dateFromLabel.setText(""+dayOfMonth+"-"+mn+"-"+year);

                                activity.fromDate = year+"-"+mn+"-"+dayOfMonth;
                            } else {
                                AppUtils.setTextWithNumber("0"+dayOfMonth+"-"+mn+"-", year, activity.dateFromLabel);
                                // Builds the same yyyy-MM-0d form as the other branches. For
                                // example, mn 11 and day 3 give year+"-11-03".
                                activity.fromDate = year
                                        + "-"
                                        + (mn)
                                        + "-"
                                        + (new StringBuilder()).append("0")
                                        .append(dayOfMonth).toString();
                            }
                        }
                    }
                }, year, month, day);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
