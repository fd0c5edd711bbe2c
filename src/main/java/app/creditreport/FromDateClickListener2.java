/*
 * Click handler that opens a date picker, but only once the activity's dateFromLabel holds text.
 * The chosen date is written to dateToLabel for display and to activity.toDate for the report
 * query.
 */
package app.creditreport;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.fragment.app.ViewSteps;

import app.listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.paidcreditreport.PaidStockLimitReportActivity;

import java.util.Calendar;

public final class FromDateClickListener2 implements View.OnClickListener {
    public final PaidStockLimitReportActivity activity;

    public FromDateClickListener2(PaidStockLimitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When ViewSteps.textLength on fromDateText gives 0, only a toast is shown. No picker opens and toDate
        // keeps its old value.
        if (ViewSteps.textLength(this.activity.dateFromLabel) == 0) {
            Toast.makeText(this.activity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picker opens on today's date, not on any date chosen earlier.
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
                        // The month is zero-padded below 10 and the day below 10. For example,
                        // monthOfYear 2 and day 5 give mn 3 and toDate year+"-03-05", with the
                        // label built from "05-03-" and the year.
                        if (mn < 10) {
                            if (dayOfMonth >= 10) {
                                // Two-digit day with a one-digit month. For example, day 15 and mn
                                // 3 give the label "15-03-"+year and toDate year+"-03-15".
                                activity.dateToLabel.setText(""+dayOfMonth+"-0"+mn+"-"+year);

                                activity.toDate = year+"-0"+mn+"-"+dayOfMonth;
                            } else {
                                // For a one-digit day, the label is set through
                                // AppUtils.setTextWithNumber from the padded prefix and the year.
                                AppUtils.setTextWithNumber("0"+dayOfMonth+"-0"+mn+"-", year, activity.dateToLabel);
                                activity.toDate = year+"-0"+mn+"-0"+dayOfMonth;
                            }
                        } else {
                            if (dayOfMonth >= 10) {
                                // No padding is needed here. For example, day 20 and mn 11 give
                                // "20-11-"+year and toDate year+"-11-20".
                                activity.dateToLabel.setText(""+dayOfMonth+"-"+mn+"-"+year);

                                activity.toDate = year+"-"+mn+"-"+dayOfMonth;
                            } else {
                                // For example, day 7 and mn 12 give the prefix "07-12-" and toDate
                                // year+"-12-07".
                                AppUtils.setTextWithNumber("0"+dayOfMonth+"-"+mn+"-", year, activity.dateToLabel);
                                activity.toDate = year+"-"+mn+"-0"+dayOfMonth;
                            }
                        }
                    }
                }, year, month, day);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
