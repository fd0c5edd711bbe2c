/*
 * Opens a date picker that sets the report's end date, but only after a from date has been
 * entered. The picked date is written twice: into toDateView as day-month-year and into toDate as
 * year-month-day, with one-digit months and days padded with a zero.
 */
package app.obvorio.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import app.listeners.AppUtils;

import com.ixdenia.R;
import com.ixdenia.obvorio.MarkAsCreditReport;

import java.util.Calendar;

public final class FromDatePickerListener implements View.OnClickListener
{
    public final MarkAsCreditReport report;

    public FromDatePickerListener( final MarkAsCreditReport report)
    {
        super();
        this.report = report;
    }

    @Override
    public void onClick( View v)
    {

        // An empty fromDateView stops here with a toast, so this picker never opens before a from
        // date exists.
        if (androidx.fragment.app.ViewSteps.textLength(report.fromDateView) == 0)
        {
            Toast.makeText(report, "Select From Date !",Toast.LENGTH_SHORT).show();
            return;
        }

        // The device calendar's current day is the picker's first selection. Calendar.MONTH is
        // zero-based, which matches what DatePickerDialog expects.
        final Calendar calender = Calendar.getInstance();
        final int year = calender.get(Calendar.YEAR);
        final int month = calender.get(Calendar.MONTH);
        final int day = calender.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog datePickerDialog = new DatePickerDialog(report, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth)
            {
                // DatePickerDialog counts months from 0, so adding 1 gives the calendar month.
                // Month index 2 becomes 3 and is then padded to 03.
                final int tempMonth = monthOfYear + 1;

                // The four branches cover each mix of padded and unpadded month and day. toDate
                // always comes out as year-MM-dd, so day 5 of month 3 gives year-03-05.
                if (tempMonth < 10)
                {
                    if (dayOfMonth < 10)
                    {
                        // For a padded day, the day-month prefix and the year go to
                        // AppUtils.setCountdownText with toDateView instead of a direct setText.
                        AppUtils.setCountdownText(new StringBuilder("0" + dayOfMonth + "-0" + tempMonth + "-"), year, FromDatePickerListener.this.report.toDateView);
                        FromDatePickerListener.this.report.toDate = year + "-0" + tempMonth + "-0" + dayOfMonth;
                    }
                    else
                    {
                        FromDatePickerListener.this.report.toDateView.setText(dayOfMonth + "-0" + tempMonth + "-" + year);
                        FromDatePickerListener.this.report.toDate = year + "-0" + tempMonth + "-" + dayOfMonth;

                    }

                }
                else
                {
                    if (dayOfMonth < 10)
                    {
                        AppUtils.setCountdownText(new StringBuilder("0" + dayOfMonth + "-" + tempMonth + "-"), year, FromDatePickerListener.this.report.toDateView);
                        FromDatePickerListener.this.report.toDate = year + "-" + tempMonth + "-0" + dayOfMonth;
                    }
                    else
                    {
                        FromDatePickerListener.this.report.toDateView.setText( dayOfMonth + "-" + tempMonth + "-" + year);
                        FromDatePickerListener.this.report.toDate = year + "-" + tempMonth + "-" + dayOfMonth;
                    }

                }

            }
        }, year, month, day);

        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
