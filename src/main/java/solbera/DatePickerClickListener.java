/*
 * Opens a date picker preset to today. When a date is chosen, it writes the date into the
 * activity's serviceTypeInput as dd-MM-yyyy text, with day and month padded to two digits. Four
 * branches cover a one- or two-digit day combined with a one- or two-digit month.
 */
package solbera;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import android.support.v4.media.ServiceCallSteps;

import androidx.appcompat.widget.TextSteps;

import com.ixdenia.Aeps.AepsurlActiivty;
import com.ixdenia.R;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener
{
    public final AepsurlActiivty activity;
    
    public DatePickerClickListener(final AepsurlActiivty activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        final Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, which
        // is also what DatePickerDialog expects for its starting month.
        final int year = instance.get(1);
        final int month = instance.get(2);
        final int day = instance.get(5);
        final DatePickerDialog datePickerDialog = new DatePickerDialog((Context)this.activity, R.style.DatePickerDialogTheme, (DatePickerDialog.OnDateSetListener)new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(final DatePicker datePicker, final int selectedYear, int selectedMonth, final int selectedDay) {
                // month is zero-based; the date is shown as dd-MM-yyyy
                selectedMonth += 1;
                // Example: choosing day 5 of the third month gives selectedMonth 2, which becomes
                // 3. Both values need padding, so the text starts 05-03- and the year follows. Day
                // 15 of month 11 takes the unpadded branch and gives 15-11- followed by the year.
                if (selectedMonth < 10) {
                    if (selectedDay >= 10) {
                        DatePickerClickListener.this.activity.serviceTypeInput.setText((CharSequence)ServiceCallSteps.startDate(selectedDay, "-0").append(selectedMonth).append("-").append(selectedYear).toString());
                    }
                    else {
                        DatePickerClickListener.this.activity.serviceTypeInput.setText((CharSequence)TextSteps.concat("0", selectedDay, "-0", selectedMonth, "-").append(selectedYear).toString());
                    }
                }
                else if (selectedDay >= 10) {
                    DatePickerClickListener.this.activity.serviceTypeInput.setText((CharSequence)ServiceCallSteps.startDate(selectedDay, "-").append(selectedMonth).append("-").append(selectedYear).toString());
                }
                else {
                    DatePickerClickListener.this.activity.serviceTypeInput.setText((CharSequence)TextSteps.concat("0", selectedDay, "-", selectedMonth, "-").append(selectedYear).toString());
                }
            }
        }, year, month, day);
        datePickerDialog.setTitle((CharSequence)"Select date");
        datePickerDialog.show();
    }
}
