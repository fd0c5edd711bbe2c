package app.cms.widget;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.R;
import com.ixdenia.pancms.CmsActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * From-date field of the CMS report filter: opens a date picker on today, capped at today, and
 * writes the picked date zero-padded to the from view (dd-MM-yyyy) and to fromDate (yyyy-MM-dd).
 */
public final class BookingDateClickListener implements View.OnClickListener {
    public final CmsActivity activity;
    public final TextView fromDateView;
    public final TextView toDateView;

    public BookingDateClickListener(CmsActivity activity, TextView fromDateView, TextView toDateView) {
        this.activity = activity;
        this.fromDateView = fromDateView;
        this.toDateView = toDateView;
    }

    @Override
    public final void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker picker, int year, int month, int day) {
                String mm = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                String dd = day < 10 ? "0" + day : String.valueOf(day);
                fromDateView.setText(dd + "-" + mm + "-" + year);
                activity.fromDate = year + "-" + mm + "-" + dd;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("Select date");
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }
}
