package app.cms.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.pancms.CmsActivity;

import java.util.Calendar;

/**
 * Material date picker callback of the CMS report filter: ignores the values passed in and opens a
 * plain date dialog on today's date. The picked date is shown day-first in the text view and stored
 * year-first in the activity's fromDate, as BuyInsuranceDatePickerCallback does for its screen.
 */
public final class DatePickerOpener implements com.shagi.materialdatepicker.date.b_2.e_2 {
    public final CmsActivity activity;
    public final TextView textView;

    public DatePickerOpener(CmsActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void a(int selectedYear, int selectedMonth, int selectedDay) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker picker, int year, int month, int day) {
                month = month + 1;
                textView.setText(day + "-" + month + "-" + year);
                activity.fromDate = year + "-" + month + "-" + day;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("Select date");
        dialog.show();
    }
}
