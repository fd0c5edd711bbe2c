/*
 * Guards and runs the to-date picker on the commissions history screen. A click with an empty
 * from-date view shows a toast and stops; otherwise a themed DatePickerDialog opens on today's
 * date. When a date is picked, the anonymous listener pads a month or day below 10 by choosing
 * "-0" or "-" separators. It writes the day-first text to the injected to-date view and stores the
 * year-first text on the activity. Both views come from the constructor, so the caller decides
 * which pair is checked and filled.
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
import com.ixdenia.CommissionsHistoryActivity;
import com.ixdenia.R;

import java.util.Calendar;

/**
 * Opens the to-date picker only when ViewSteps.textLength on fromView is nonzero. The display goes to toView and
 * the stored form to placeholderLabel.
 */
public final class CommissionsHistoryDateClickListener implements View.OnClickListener
{
  /**
   * Only checked for emptiness before the picker opens; nothing here writes to it.
   */
  public final TextView fromView;
  /**
   * Receives the displayed, day-first date.
   */
  public final TextView toView;
  public final CommissionsHistoryActivity activity;

  @Override
  public final void onClick(final View view) {
    if (ViewSteps.textLength(this.fromView) == 0) {
      Toast.makeText(this.activity, "Select From Date !", Toast.LENGTH_SHORT).show();
    } else {
      final Calendar calendar = Calendar.getInstance();
      final int year = calendar.get(1);
      final int month = calendar.get(2);
      final int day = calendar.get(5);
      final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(final DatePicker picker, final int selectedYear, final int selectedMonth, final int selectedDay) {
          // Adding 1 turns the picker's 0-based month into a calendar number; 8 becomes 9, which
          // still takes the padded branch.
          final int monthNumber = 1 + selectedMonth;
          CommissionsHistoryActivity target;
          StringBuilder builder;
          String date;
          // Shown as dd-MM-yyyy, stored as yyyy-MM-dd
          if (monthNumber < 10) {
            if (selectedDay >= 10) {
              toView.setText(FormSteps.formatDate(selectedDay, "-0", monthNumber, "-", selectedYear));
              target = activity;
              builder = RequestParamSteps.startDate(selectedYear, "-0", monthNumber, "-");
            } else {
              ObjectParam.setCountdownText(TextSteps.concat("0", selectedDay, "-0", monthNumber, "-"), selectedYear, toView);
              target = activity;
              builder = ServiceCallSteps.startDate(selectedYear, "-0");
              builder.append(monthNumber);
              builder.append("-0");
            }
            date = builder.append(selectedDay).toString();
          } else if (selectedDay >= 10) {
            toView.setText(FormSteps.formatDate(selectedDay, "-", monthNumber, "-", selectedYear));
            target = activity;
            date = FormSteps.formatDate(selectedYear, "-", monthNumber, "-", selectedDay);
          } else {
            // Two-digit month with a one-digit day: month 12 and day 7 build year, "-", 12, "-0",
            // 7 for the stored text.
            ObjectParam.setCountdownText(TextSteps.concat("0", selectedDay, "-", monthNumber, "-"), selectedYear, toView);
            target = activity;
            builder = ServiceCallSteps.startDate(selectedYear, "-");
            builder.append(monthNumber);
            builder.append("-0");
            date = builder.append(selectedDay).toString();
          }
          // The stored form lands on the activity, while toView keeps the day-first text.
          target.placeholderLabel = date;
        }
      };
      // The activity is the dialog's context, so the dialog is tied to that screen.
      final Dialog dialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, listener, year, month, day);
      dialog.setTitle((CharSequence)"Select date");
      dialog.show();
    }

  }

  public CommissionsHistoryDateClickListener(final CommissionsHistoryActivity activity, final TextView fromView, final TextView toView) {
    this.activity = activity;
    this.fromView = fromView;
    this.toView = toView;
  }
}
