package app.cms.widget;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdenia.R;
import com.ixdenia.pancms.CmsActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * To-date field of the CMS report filter: asks for the from date first (toast), else opens a date
 * picker capped at today and writes the picked date zero-padded to the to view (dd-MM-yyyy) and to
 * toDate (yyyy-MM-dd).
 */
public final class ToDateClickListener implements View.OnClickListener {
    public final CmsActivity activity;
    public final TextView fromDateView;
    public final TextView toDateView;

    public ToDateClickListener(CmsActivity activity, TextView fromDateView, TextView toDateView) {
        this.activity = activity;
        this.fromDateView = fromDateView;
        this.toDateView = toDateView;
    }

    @Override
    public final void onClick(View view) {
        if (fromDateView.getText().length() == 0) {
            Toast.makeText(activity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker picker, int year, int month, int day) {
                String mm = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                String dd = day < 10 ? "0" + day : String.valueOf(day);
                toDateView.setText(dd + "-" + mm + "-" + year);
                activity.toDate = year + "-" + mm + "-" + dd;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("Select date");
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }
}
