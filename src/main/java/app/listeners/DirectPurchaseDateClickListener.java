/*
 * Opens a themed date picker for the direct purchase report's end date, but only once a start date
 * has been entered. The inner listener writes the picked date back to the activity as a display
 * string and a year-month-day value.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import com.ixdenia.DirectPurchaseReportActivity;
import com.ixdenia.R;

import java.util.Calendar;

public final class DirectPurchaseDateClickListener implements View.OnClickListener {
    public final DirectPurchaseReportActivity activity;

    public DirectPurchaseDateClickListener(DirectPurchaseReportActivity directPurchaseReportActivity) {
        this.activity = directPurchaseReportActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DirectPurchaseReportActivity directPurchaseReportActivity = this.activity;
        // An empty from-date view blocks the picker and shows a toast, so an end date can only be
        // chosen after a start date.
        if (androidx.fragment.app.ViewSteps.textLength(directPurchaseReportActivity.fromDateView) == 0) {
            Toast.makeText(directPurchaseReportActivity, "Select From Date !", Toast.LENGTH_SHORT).show();
            return;
        }
        // The picker opens on today's date. Calendar fields 1, 2 and 5 are YEAR, the zero-based
        // MONTH and DAY_OF_MONTH.
        Calendar instance = Calendar.getInstance();
        int year = instance.get(1);
        int month = instance.get(2);
        int day = instance.get(5);
        Dialog datePickerDialog = new DatePickerDialog(this.activity, R.style.DatePickerDialogTheme, new ToDateSetListener(), year, month, day);
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }

    /**
     * A non-static inner class, so it can reach the enclosing listener's activity through
     * DirectPurchaseDateClickListener.this.
     */
    public class ToDateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override // android.app.DatePickerDialog.OnDateSetListener
        public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            // Picker months run from 0 to 11, hence the +1. toDateView gets day-month-year, toDate
            // gets year-month-day, and a month or day below 10 is padded. Example: month 11 and
            // day 7 give monthNumber 12, which takes the last branch. The view shows "07-12-" plus
            // the year, and toDate holds the year plus "-12-07".
            int monthNumber = month + 1;
            DirectPurchaseDateClickListener directPurchaseDateClickListener = DirectPurchaseDateClickListener.this;
            if (monthNumber < 10) {
                if (dayOfMonth >= 10) {
                    directPurchaseDateClickListener.activity.toDateView.setText(dayOfMonth + "-0" + monthNumber + "-" + year);
                    DirectPurchaseDateClickListener.this.activity.toDate = year + "-0" + monthNumber + "-" + dayOfMonth;
                    return;
                }
                DirectPurchaseDateClickListener.this.activity.toDateView.setText("0" + dayOfMonth + "-0" + monthNumber + "-" + year);
                DirectPurchaseDateClickListener.this.activity.toDate = year + "-0" + monthNumber + "-0" + dayOfMonth;
                return;
            } else if (dayOfMonth >= 10) {
                directPurchaseDateClickListener.activity.toDateView.setText(dayOfMonth + "-" + monthNumber + "-" + year);
                DirectPurchaseDateClickListener.this.activity.toDate = year + "-" + monthNumber + "-" + dayOfMonth;
                return;
            } else {
                DirectPurchaseDateClickListener.this.activity.toDateView.setText("0" + dayOfMonth + "-" + monthNumber + "-" + year);
                DirectPurchaseDateClickListener.this.activity.toDate = year + "-" + monthNumber + "-0" + dayOfMonth;
            }
        }
    }
}
