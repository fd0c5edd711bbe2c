/*
 * Dialog click handler that stores the chosen booking service type on the report activity and
 * shows it in the activity's ServiceType label.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ixdenia.BookingReportActivity;

public final class BookingTypeListener implements DialogInterface.OnClickListener {
    public final BookingReportActivity activity;
    public final ArrayAdapter adapter;

    public BookingTypeListener(BookingReportActivity bookingReportActivity, ArrayAdapter arrayAdapter) {
        this.activity = bookingReportActivity;
        this.adapter = arrayAdapter;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        BookingReportActivity bookingReportActivity = this.activity;
        // A failure here, such as an adapter item that is not a String, is only printed. No
        // message is shown to the user.
        try {
            bookingReportActivity.serviceType = (String) this.adapter.getItem(i);
            bookingReportActivity.ServiceType.setText(bookingReportActivity.serviceType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
