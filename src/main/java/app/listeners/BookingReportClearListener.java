/*
 * Resets the booking report filters on click. It empties both date views and the given text field,
 * then blanks the stored from and to dates and the static mobileNumber.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import com.ixdenia.BookingReportActivity;

/**
 * Clear button listener for the booking report filters.
 */
public final class BookingReportClearListener implements View.OnClickListener {
    public final BookingReportActivity activity;
    public final EditText text;

    public BookingReportClearListener(BookingReportActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        BookingReportActivity act = activity;
        // An exception part-way through is printed and swallowed, so fields after the failing step
        // stay as they were.
        try {
            act.frm_date.setText("");
            act.to_date.setText("");
            text.setText("");
            act.fromDate = "";
            act.toDate = "";
            // mobileNumber is static, so this reset is shared across all BookingReportActivity
            // instances.
            BookingReportActivity.mobileNumber = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
