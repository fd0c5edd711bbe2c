/*
 * Opens a themed DatePickerDialog on today's date for the booking report's start date, with no
 * check on other fields first. When a date is set, the nested listener writes a day-first,
 * zero-padded text into the activity's frm_date view. It also stores a year-first form in the
 * activity's fromDate field. Padding comes from choosing "-0" or "-" as separators and a leading
 * "0" for single-digit days.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.FormSteps;
import com.ixdenia.BookingReportActivity;
import com.ixdenia.R;

import java.util.Calendar;

public final class BookingReportDateClickListener implements View.OnClickListener
{
  /**
   * Screen whose frm_date view and fromDate field the callback fills.
   */
  public final BookingReportActivity activity;

  @Override
  public final void onClick(final View view) {
    final Calendar calendar = Calendar.getInstance();
    final int year = calendar.get(1);
    final int month = calendar.get(2);
    final int day = calendar.get(5);
    final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
      @Override
      public final void onDateSet(final DatePicker picker, final int selectedYear, final int selectedMonth, final int selectedDay) {
        // Converts the picker's zero-based month, so December arrives as 11 and becomes 12, taking
        // the branches without a month pad.
        final int monthNumber = 1 + selectedMonth;
        BookingReportActivity target;
        StringBuilder builder;
        String date;
        // Shown as dd-MM-yyyy, stored as yyyy-MM-dd
        if (monthNumber < 10) {
          if (selectedDay >= 10) {
            activity.frm_date.setText(FormSteps.formatDate(selectedDay, "-0", monthNumber, "-", selectedYear));
            target = activity;
            builder = RequestParamSteps.startDate(selectedYear, "-0", monthNumber, "-");
          } else {
            final TextView fromDateView = activity.frm_date;
            ObjectParam.setCountdownText(TextSteps.concat("0", selectedDay, "-0", monthNumber, "-"), selectedYear, fromDateView);
            target = activity;
            builder = ServiceCallSteps.startDate(selectedYear, "-0");
            builder.append(monthNumber);
            builder.append("-0");
          }
          date = builder.append(selectedDay).toString();
        } else if (selectedDay >= 10) {
          activity.frm_date.setText(FormSteps.formatDate(selectedDay, "-", monthNumber, "-", selectedYear));
          target = activity;
          date = FormSteps.formatDate(selectedYear, "-", monthNumber, "-", selectedDay);
        } else {
          // Month 10 to 12 with a day below 10 pads only the day; month 11 and day 4 build year,
          // "-", 11, "-0", 4.
          final TextView fromDateView = activity.frm_date;
          ObjectParam.setCountdownText(TextSteps.concat("0", selectedDay, "-", monthNumber, "-"), selectedYear, fromDateView);
          target = activity;
          builder = ServiceCallSteps.startDate(selectedYear, "-");
          builder.append(monthNumber);
          builder.append("-0");
          date = builder.append(selectedDay).toString();
        }
        // Assigned only from this callback, so a cancelled dialog keeps the earlier fromDate.
        target.fromDate = date;
      }
    };
    final Dialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, listener, year, month, day);
    dialog.setTitle((CharSequence)"Select date");
    dialog.show();
  }

  public BookingReportDateClickListener(final BookingReportActivity activity) {
    this.activity = activity;
  }
}
