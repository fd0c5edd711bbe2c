/*
 * Click handler that dismisses the review booking screen's popupWindow; popupWindow must be
 * non-null when the click arrives.
 */
package app.flight;

import android.view.View;

import com.ixdenia.Flight.FlighReviewBooking;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final FlighReviewBooking dialogHolder;

    public DismissDialogClickListener(FlighReviewBooking dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View v) {
        this.dialogHolder.popupWindow.dismiss();
    }
}
