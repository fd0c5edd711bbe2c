/*
 * Closes the payment popup of CalculateIntent on click; CalculateIntentBookingClickListener
 * assigns paymentPopup before attaching this listener to the cancel button.
 */
package app.booking;

import android.view.View;

import com.ixdenia.Packages.CalculateIntent;

/** Dismisses the payment popup of {@link CalculateIntent}. */
public final class CalculateIntentPopupDismissClickListener implements View.OnClickListener {
    public final CalculateIntent calculateIntent;

    public CalculateIntentPopupDismissClickListener(CalculateIntent calculateIntent) {
        this.calculateIntent = calculateIntent;
    }

    @Override
    public final void onClick(View view) {
        calculateIntent.paymentPopup.dismiss();
    }
}
