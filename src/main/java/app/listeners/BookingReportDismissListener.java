/*
 * Click handler that closes the booking report's popup window, and does nothing when the popup is
 * null or already hidden.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.BookingReportActivity;

public final class BookingReportDismissListener implements View.OnClickListener {

    public final BookingReportActivity activity;

    public BookingReportDismissListener(BookingReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pw != null && activity.pw.isShowing()) {
            activity.pw.dismiss();
        }
    }
}
