/*
 * Each tap builds a new date picker on the RechargeHistory activity, using DatePickerDialogTheme
 * and starting on today's date; the inner callback writes the chosen date out in two different
 * orders.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.ixdenia.R;
import com.ixdenia.RechargeHistory;

import java.util.Calendar;

/**
 * Opens a date picker that starts on today and writes the picked date to the text view and to
 * the from-date value (filterText).
 */
public final class DatePickerClickListener2 implements View.OnClickListener {
    public final TextView dateView;
    public final RechargeHistory history;

    public DatePickerClickListener2(RechargeHistory rechargeHistory, TextView textView) {
        this.history = rechargeHistory;
        this.dateView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        final Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, which
        // matches what DatePickerDialog expects.
        int i = calendar.get(1);
        int i2 = calendar.get(2);
        int i3 = calendar.get(5);
        Dialog datePickerDialog = new DatePickerDialog(this.history, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override // android.app.DatePickerDialog.OnDateSetListener
            public final void onDateSet(DatePicker datePicker, int i4, int i5, int i6) {
                // The picker reports months from 0, so March arrives as i5 = 2 and becomes i7 = 3
                // before either string is built.
                int i7 = i5 + 1;
                DatePickerClickListener2 listener = DatePickerClickListener2.this;
                // Shown as day-month-year, stored as year-month-day
                listener.dateView.setText(androidx.recyclerview.widget.FormSteps.formatDate(i6, "-", i7, "-", i4));
                listener.history.filterText = androidx.recyclerview.widget.FormSteps.formatDate(i4, "-", i7, "-", i6);
            }
        }, i, i2, i3);
        // The title is set before show(), and every tap creates a separate dialog.
        datePickerDialog.setTitle("Select date");
        datePickerDialog.show();
    }
}
