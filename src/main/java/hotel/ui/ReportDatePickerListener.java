package hotel.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;
import com.ixdenia.hotelpackage.HotelReportActivity;

import java.util.Calendar;
import java.util.Locale;

/**
 * Opens a date picker that starts on today. The choice goes into serviceTypeInput as dd-MM-yyyy,
 * which the commission form sends as the date.
 */
public final class ReportDatePickerListener implements View.OnClickListener {
    public final HotelReportActivity activity;

    public ReportDatePickerListener(HotelReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // month is zero-based
                activity.serviceTypeInput.setText(String.format(Locale.ENGLISH, "%02d-%02d-%d", day, month + 1, year));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("Select date");
        dialog.show();
    }
}
