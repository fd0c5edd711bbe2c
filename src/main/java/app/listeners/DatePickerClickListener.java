/*
 * Opens a date picker for the end date of the payment history, but only once a start date has been
 * entered. The picked date is written twice: as day-month-year text in toDateView and as a
 * year-month-day string in the activity's toDate field. In both, month and day are padded to two
 * digits.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.support.v4.media.ServiceCallSteps;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.widget.TextSteps;
import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.fragment.app.ViewSteps;
import androidx.recyclerview.widget.FormSteps;

import com.ixdenia.PaymentHistoryActivity;
import com.ixdenia.R;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
   public final PaymentHistoryActivity activity;

   public DatePickerClickListener(PaymentHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      PaymentHistoryActivity d = activity;
      // An empty start field shows a toast and returns, so no dialog opens.
      if (ViewSteps.textLength(d.fromDateView) == 0) {
         Toast.makeText(d, "Select From Date !", Toast.LENGTH_SHORT).show();
         return;
      }
      Calendar c = Calendar.getInstance();
      // These Calendar fields supply the dialog's initial year, month and day, so the picker opens
      // on the current date.
      int mYear1 = c.get(1);
      int mMonth1 = c.get(2);
      int mDay1 = c.get(5);
      DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
             @Override
             public final void onDateSet(DatePicker datepicker, int year1, int month, int day) {
                 String dateOfBirth;
                 // the picker's month is zero-based; single-digit parts get a leading zero
                 if(month+1<10) {
                     // Worked example: month index 2 becomes 3, which is under 10, so it is
                     // written after "-0". A day of 5 also gets a leading "0", while a day of 12
                     // is written as is.
                     if (day >= 10) {
                         activity.toDateView.setText(FormSteps.formatDate(day, "-0", month + 1, "-", year1));
                         dateOfBirth = RequestParamSteps.startDate(year1, "-0", month + 1, "-").append(day).toString();
                     } else {
                         AppUtils.setCountdownText(TextSteps.concat("0", day, "-0", month + 1, "-"), year1, activity.toDateView);
                         dateOfBirth = ServiceCallSteps.startDate(year1, "-0").append(month + 1).append("-0").append(day).toString();
                     }
                     activity.toDate = dateOfBirth;
                 }else {
                     // Once month+1 reaches 10 the month needs no padding, so only the day is
                     // checked.
                     if (day >= 10) {
                         activity.toDateView.setText(FormSteps.formatDate(day, "-", month + 1, "-", year1));
                         dateOfBirth= FormSteps.formatDate(year1, "-", month + 1, "-", day);
                     } else {
                         AppUtils.setCountdownText(TextSteps.concat("0", day, "-", month + 1, "-"), year1, activity.toDateView);
                         dateOfBirth= ServiceCallSteps.startDate(year1, "-").append(month + 1).append("-0").append(day).toString();
                     }
                     activity.toDate = dateOfBirth;
                 }
             }
         }, mYear1, mMonth1, mDay1);
      datePickerDialog.setTitle("Select date");
      datePickerDialog.show();
   }
}
