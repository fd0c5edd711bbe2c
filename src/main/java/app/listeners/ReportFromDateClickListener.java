/*
 * Handles a click on the report's to-date field and will not open a picker until the from-date
 * field has text. Otherwise it opens a themed DatePickerDialog on today's date and writes the
 * choice twice: as day-month-year text in toDateText and as a year-month-day string in the
 * activity's toDate field, with day and month padded to two digits.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.widget.TextSteps;
import androidx.fragment.app.ViewSteps;

import com.ixdenia.AepsReportActivity;
import com.ixdenia.R;

import java.util.Calendar;

public final class ReportFromDateClickListener implements android.view.View.OnClickListener {
    public final AepsReportActivity activity;

    public ReportFromDateClickListener(AepsReportActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View ignored) {
        // A zero result from ViewSteps.textLength on fromDateText blocks the picker with a toast.
        if (ViewSteps.textLength(this.activity.fromDateText) == 0) {
            Toast.makeText(this.activity, "Select From Date !", Toast.LENGTH_SHORT).show();
        } else {
            // The picker opens on today's date; Calendar's zero-based month matches what
            // DatePickerDialog expects.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);

            int month = calendar.get(Calendar.MONTH);

            int day = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                public final void onDateSet(DatePicker ignored, int year, int monthOfYear, int dayOfMonth) {


                    // DatePickerDialog reports months zero-based, so index 2 becomes month 3.
                    int month = monthOfYear + 1;
                    // Padding is added by hand: a month below 10 gets a "0" before it, and the
                    // inner test decides the same for the day.
                    if (month < 10) {
                        if (dayOfMonth >= 10) {
                            // The left side is already a String, so month and the '-' char are
                            // appended as text; day 15 with month index 2 shows "15-03-" plus the
                            // year, and toDate becomes the year plus "-03-15".
                            activity.toDateText.setText(((dayOfMonth + "-0") + month + '-') + year);
                            ReportFromDateClickListener.this.activity.toDate = ((year + "-0") + month + '-') + dayOfMonth;
                        } else {
                            // Single-digit days are displayed through TextSteps.concat and
                            // AppUtils.setCountdownText rather than setText, and toDate still gets
                            // the padded day.
                            AppUtils.setCountdownText(TextSteps.concat("0", dayOfMonth, "-0", month, "-"), year, ReportFromDateClickListener.this.activity.toDateText);
                            // Day 5 with month index 2 gives a toDate of the year followed by
                            // "-03-05".
                            ReportFromDateClickListener.this.activity.toDate = ((year + "-0") + month + "-0") + dayOfMonth;
                        }
                    } else {
                        // Months 10 to 12 need no padding; only a single-digit day gets a "0" in
                        // the branch below.
                        if (dayOfMonth >= 10) {
                            activity.toDateText.setText(((dayOfMonth + "-") + month + "-") + year);
                            ReportFromDateClickListener.this.activity.toDate = ((year + "-") + month + "-") + dayOfMonth;
                        } else {
                            AppUtils.setCountdownText(TextSteps.concat("0", dayOfMonth, "-", month, "-"), year, ReportFromDateClickListener.this.activity.toDateText);
                            ReportFromDateClickListener.this.activity.toDate = ((year + "-") + month + "-0") + dayOfMonth;
                        }
                    }
                }
            };


            // The dialog uses DatePickerDialogTheme, and its title is set before it is shown.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, listener, year, month, day);
            datePickerDialog.setTitle("Select date");
            datePickerDialog.show();
        }
    }
}
