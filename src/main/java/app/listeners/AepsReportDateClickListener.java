/*
 * Handles a click that asks for the report's end date. If the from-date field is empty it shows a
 * toast; otherwise it opens a themed DatePickerDialog on today's date. The nested
 * OnDateSetListener writes the picked date twice: a display form into the activity's toDateView
 * and a second form into its toDate field. Month and day are zero-padded by choosing "-0" or "-"
 * as separators and a leading "0" for the day, not by a date formatter.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.FormSteps;
import com.ixdenia.AepsReportDupActiviity;
import com.ixdenia.R;

import java.util.Calendar;

/**
 * Opens the to-date picker only when ViewSteps.textLength on the activity's fromDateView is nonzero. It fills
 * toDateView and toDate.
 */
public final class AepsReportDateClickListener implements View.OnClickListener
{
  /**
   * Owning screen; both the emptiness guard and the date callback read and write its fields.
   */
  public final AepsReportDupActiviity activity;

  @Override
  public final void onClick(final View view) {
    final AepsReportDupActiviity owner = this.activity;
    if (ViewSteps.textLength(owner.fromDateView) == 0) {
      Toast.makeText(owner, "Select From Date !", Toast.LENGTH_SHORT).show();
    } else {
      final Calendar calendar = Calendar.getInstance();
      // Calendar constants 1, 2 and 5 are YEAR, zero-based MONTH and DAY_OF_MONTH, so the picker
      // opens on the current date.
      final int year = calendar.get(1);
      final int month = calendar.get(2);
      final int day = calendar.get(5);
      final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(final DatePicker picker, final int selectedYear, final int selectedMonth, final int selectedDay) {
          // DatePicker reports months from 0, so a picked March arrives as 2 and becomes 3 here.
          final int monthNumber = 1 + selectedMonth;
          AepsReportDupActiviity target;
          StringBuilder builder;
          String date;
          // Shown as dd-MM-yyyy, stored as yyyy-MM-dd
          if (monthNumber < 10) {
            // Four branches cover a month below 10 or not and a day below 10 or not. For example,
            // month 3 and day 5 take the inner else, whose stored value is built from year, "-0",
            // 3, "-0", 5.
            if (selectedDay >= 10) {
              activity.toDateView.setText(FormSteps.formatDate(selectedDay, "-0", monthNumber, "-", selectedYear));
              target = activity;
              builder = RequestParamSteps.startDate(selectedYear, "-0", monthNumber, "-");
            } else {
              final TextView toDateView = activity.toDateView;
              ObjectParam.setCountdownText(TextSteps.concat("0", selectedDay, "-0", monthNumber, "-"), selectedYear, toDateView);
              target = activity;
              builder = ServiceCallSteps.startDate(selectedYear, "-0");
              builder.append(monthNumber);
              builder.append("-0");
            }
            date = builder.append(selectedDay).toString();
          } else if (selectedDay >= 10) {
            activity.toDateView.setText(FormSteps.formatDate(selectedDay, "-", monthNumber, "-", selectedYear));
            target = activity;
            date = FormSteps.formatDate(selectedYear, "-", monthNumber, "-", selectedDay);
          } else {
            final TextView toDateView = activity.toDateView;
            ObjectParam.setCountdownText(TextSteps.concat("0", selectedDay, "-", monthNumber, "-"), selectedYear, toDateView);
            target = activity;
            builder = ServiceCallSteps.startDate(selectedYear, "-");
            builder.append(monthNumber);
            builder.append("-0");
            date = builder.append(selectedDay).toString();
          }
          // Runs only when a date is set, so cancelling the dialog leaves toDate unchanged.
          target.toDate = date;
        }
      };
      final Dialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, listener, year, month, day);
      dialog.setTitle((CharSequence)"Select date");
      dialog.show();
    }

  }

  public AepsReportDateClickListener(final AepsReportDupActiviity activity) {
    this.activity = activity;
  }
}
