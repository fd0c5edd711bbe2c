/*
 * Opens a themed date picker preset to today. When a date is chosen, it writes that date into the
 * activity in two forms: a day-month-year display string on titleText and a year-month-day string
 * in dateFrom. Month and day are zero-padded to two digits by hand across four branches.
 */
package app.approval;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import com.ixdenia.R;
import com.ixdenia.requestapproval.RequestApprovalActivity;

import java.util.Calendar;

public final class DatePickerClickListener implements View.OnClickListener {
    public final RequestApprovalActivity activity;
    @Override
    public void onClick(View view) {
        final Calendar calendar = Calendar.getInstance();
        int i = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, and the dialog expects the same, so the value is passed
        // through unchanged.
        int i2 = calendar.get(Calendar.MONTH);
        int i3 = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i4, int i5, int i6) {
                // The callback month is zero-based, so one is added, and each branch then pads
                // whichever of month and day is below 10. Example: day 7 with month index 8 gives
                // i7 = 9, so the screen shows "07-09-" plus the year and dateFrom becomes the year
                // plus "-09-07".
                int i7 = i5 + 1;
                if (i7 < 10) {
                    if (i6 >= 10) {
                        activity.titleText.setText(i6 + "-0" + i7 + "-" + i4);
                        activity.dateFrom = i4 + "-0" + i7 + "-" + i6;
                        return;
                    }
                    activity.titleText.setText("0" + i6 + "-0" + i7 + "-" + i4);
                    activity.dateFrom = i4 + "-0" + i7 + "-0" + i6;
                    return;
                } else if (i6 >= 10) {
                    activity.titleText.setText(i6 + "-" + i7 + "-" + i4);
                    activity.dateFrom = i4 + "-" + i7 + "-" + i6;
                    return;
                } else {
                    activity.titleText.setText("0" + i6 + "-" + i7 + "-" + i4);
                    activity.dateFrom = i4 + "-" + i7 + "-0" + i6;
                    return;
                }
            }
        }, i, i2, i3);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }

    public DatePickerClickListener(RequestApprovalActivity activity) {
        this.activity = activity;
    }
}
