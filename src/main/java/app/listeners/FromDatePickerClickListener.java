/*
 * Checks that a from-date view has text, then lets the user pick a date for a stock request. With
 * an empty from-date it shows a toast; otherwise it opens a themed DatePickerDialog on today's
 * date, with the distributor activity as context. The anonymous OnDateSetListener zero-pads month
 * and day through its choice of separators. It then writes a day-first string to one view and a
 * year-first string onto the activity. The constructor takes its arguments in the order
 * distributor, from-view, then date view.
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
import com.ixdenia.R;
import com.ixdenia.StockRequestDistributor;

import java.util.Calendar;

/**
 * Opens the to-date picker only when ViewSteps.textLength on fromView is nonzero. The shown date goes into
 * dateView and the stored date into the distributor's tempText2.
 */
public final class FromDatePickerClickListener implements View.OnClickListener
{
  /**
   * Display target for the picked date.
   */
  public final TextView dateView;
  public final TextView fromView;
  /**
   * Activity that supplies the Toast and dialog context and receives the stored date.
   */
  public final StockRequestDistributor distributor;

  @Override
  public final void onClick(final View view) {
    if (ViewSteps.textLength(fromView) == 0) {
      Toast.makeText(this.distributor, "Select From Date !", Toast.LENGTH_SHORT).show();
    } else {
      final Calendar calendar = Calendar.getInstance();
      final int year = calendar.get(1);
      final int month = calendar.get(2);
      final int day = calendar.get(5);
      final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(final DatePicker picker, final int selectedYear, final int selectedMonth, final int selectedDay) {
          // The picker's month starts at 0; picking January gives 0, so monthNumber 1 selects the
          // padded path.
          final int monthNumber = 1 + selectedMonth;
          StockRequestDistributor target;
          StringBuilder builder;
          String date;
          // Shown as dd-MM-yyyy, stored as yyyy-MM-dd
          if (monthNumber < 10) {
            // Two-digit day with a padded month: day 21 in month 6 builds year, "-0", 6, "-", then
            // 21.
            if (selectedDay >= 10) {
              dateView.setText(FormSteps.formatDate(selectedDay, "-0", monthNumber, "-", selectedYear));
              target = distributor;
              builder = RequestParamSteps.startDate(selectedYear, "-0", monthNumber, "-");
            } else {
              ObjectParam.setCountdownText(TextSteps.concat("0", selectedDay, "-0", monthNumber, "-"), selectedYear, dateView);
              target = distributor;
              builder = ServiceCallSteps.startDate(selectedYear, "-0");
              builder.append(monthNumber);
              builder.append("-0");
            }
            date = builder.append(selectedDay).toString();
          } else if (selectedDay >= 10) {
            dateView.setText(FormSteps.formatDate(selectedDay, "-", monthNumber, "-", selectedYear));
            target = distributor;
            date = FormSteps.formatDate(selectedYear, "-", monthNumber, "-", selectedDay);
          } else {
            ObjectParam.setCountdownText(TextSteps.concat("0", selectedDay, "-", monthNumber, "-"), selectedYear, dateView);
            target = distributor;
            builder = ServiceCallSteps.startDate(selectedYear, "-");
            builder.append(monthNumber);
            builder.append("-0");
            date = builder.append(selectedDay).toString();
          }
          // Set only from this callback, so a cancelled dialog leaves the previous tempText2 in
          // place.
          target.tempText2 = date;
        }
      };
      final Dialog dialog = new DatePickerDialog(this.distributor, R.style.DatePickerDialogTheme, listener, year, month, day);
      dialog.setTitle((CharSequence)"Select date");
      dialog.show();
    }

  }

  public FromDatePickerClickListener(final StockRequestDistributor distributor, final TextView fromView, final TextView dateView) {
    this.distributor = distributor;
    this.fromView = fromView;
    this.dateView = dateView;
  }
}
