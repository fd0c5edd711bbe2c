/*
 * Runs the booking report search. It hides the keyboard, saves the typed mobile number into the
 * static field, closes the search popup and reloads the bookings.
 */
package app.listeners;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixdenia.BookingReportActivity;

public final class SearchSubmitClickListener implements View.OnClickListener {
    public final BookingReportActivity activity;
    public final EditText searchField;

    public SearchSubmitClickListener(BookingReportActivity activity, EditText searchField) {
        this.activity = activity;
        this.searchField = searchField;
    }

    @Override
    public final void onClick(View view) {
        BookingReportActivity activity = this.activity;
        try {
            ((InputMethodManager) activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            String previousQuery = BookingReportActivity.mobileNumber;
            BookingReportActivity.mobileNumber = this.searchField.getText().toString();
            PopupWindow window = activity.pw;
            if (window != null && window.isShowing()) {
                activity.pw.dismiss();
            }
            // Runs after the static mobileNumber has been written with the new text.
            activity.loadBookings();
        } catch (Exception e) {
            // Any exception is logged and this search is dropped without a message to the user.
            e.printStackTrace();
        }
    }
}
