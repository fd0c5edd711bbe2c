package app.cms.widget;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;
import com.ixdenia.pancms.Panurlredirect;

import java.util.Calendar;

/**
 * Date field of the commission popup on Panurlredirect: opens a date picker on today and shows the
 * picked date zero-padded as dd-MM-yyyy in serviceTypeField.
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final Panurlredirect activity;

    public DatePickerClickListener(Panurlredirect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                String mm = month + 1 < 10 ? "0" + (month + 1) : String.valueOf(month + 1);
                String dd = day < 10 ? "0" + day : String.valueOf(day);
                activity.serviceTypeField.setText(dd + "-" + mm + "-" + year);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle("Select date");
        dialog.show();
    }
}
