/*
 * Click handler on the booking report screen that opens a date picker only after the activity's
 * frm_date field has text. The picked date is written to the activity twice: shown in the to_date
 * view with the day first and the year last, and stored in toDate with the year first. The
 * callback has four branches, one for each combination of a one-digit or two-digit month and day.
 * Each branch passes the helpers either a "-0" separator or a plain "-" to match its case.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.FormSteps;
import android.support.v4.media.ServiceCallSteps;

import com.ixdenia.BookingReportActivity;
import com.ixdenia.R;

import java.util.Calendar;

public final class BookingFromDateClickListener implements View.OnClickListener {
    public final BookingReportActivity activity;

    public BookingFromDateClickListener(BookingReportActivity bookingReportActivity) {
        this.activity = bookingReportActivity;
    }

    @Override
    public final void onClick(View view) {
        BookingReportActivity bookingReportActivity = this.activity;
        // When the from date is empty, a toast is shown and the method returns, so no picker opens
        // until a from date is set.
        if (ViewSteps.textLength(bookingReportActivity.frm_date) == 0) {
            Toast.makeText(bookingReportActivity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from zero, so
        // the picker receives i2 unchanged and the callback adds one only for formatting.
        Calendar instance = Calendar.getInstance();
        int i = instance.get(1);
        int i2 = instance.get(2);
        int i3 = instance.get(5);
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
                // DatePicker also reports months from zero, so i4 is the calendar month. For
                // example, picking day 5 of March gives i2 = 2 and i4 = 3, which lands in the
                // branch below with both parts padded.
                int i4 = i2 + 1;
                // Month and day below 10 get a leading zero
                if (i4 < 10) {
                    if (i3 < 10) {
                        TextView textView = BookingFromDateClickListener.this.activity.to_date;
                        AppUtils.setCountdownText(TextSteps.concat("0", i3, "-0", i4, "-"), i, textView);
                        BookingReportActivity bookingReportActivity = BookingFromDateClickListener.this.activity;
                        StringBuilder startDateBuilder = ServiceCallSteps.startDate(i, "-0");
                        startDateBuilder.append(i4);
                        startDateBuilder.append("-0");
                        bookingReportActivity.toDate = startDateBuilder.append(i3).toString();
                        return;
                    }
                    // Here the day has two digits and the month does not, so only the month is
                    // joined with "-0".
                    BookingFromDateClickListener.this.activity.to_date.setText(FormSteps.formatDate(i3, "-0", i4, "-", i));
                    BookingReportActivity bookingReportActivity2 = BookingFromDateClickListener.this.activity;
                    StringBuilder newDateBuilder = RequestParamSteps.startDate(i, "-0", i4, "-");
                    newDateBuilder.append(i3);
                    bookingReportActivity2.toDate = newDateBuilder.toString();
                } else if (i3 < 10) {
                    // The month has two digits here, so only a one-digit day gets its leading "0".
                    TextView textView2 = BookingFromDateClickListener.this.activity.to_date;
                    AppUtils.setCountdownText(TextSteps.concat("0", i3, "-", i4, "-"), i, textView2);
                    BookingReportActivity bookingReportActivity3 = BookingFromDateClickListener.this.activity;
                    StringBuilder startDateBuilder2 = ServiceCallSteps.startDate(i, "-");
                    startDateBuilder2.append(i4);
                    startDateBuilder2.append("-0");
                    bookingReportActivity3.toDate = startDateBuilder2.append(i3).toString();
                } else {
                    // Both parts have two digits, so plain "-" separators are used. The same
                    // formatDate helper builds both orders by swapping the year and day arguments.
                    BookingFromDateClickListener.this.activity.to_date.setText(FormSteps.formatDate(i3, "-", i4, "-", i));
                    BookingReportActivity bookingReportActivity4 = BookingFromDateClickListener.this.activity;
                    bookingReportActivity4.toDate = FormSteps.formatDate(i, "-", i4, "-", i3);
                }
            }
        };
        // The picker opens on today's date and uses the DatePickerDialogTheme style. The chosen
        // value reaches the activity only through the listener above.
        Dialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, dateSetListener, i, i2, i3);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
