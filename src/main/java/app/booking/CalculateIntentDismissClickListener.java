/*
 * Closes the booking summary popup of the given CalculateIntent on click, the same action as the
 * cancel listener; bookingSummaryPopup must be set before any click reaches it.
 */
package app.booking;

import android.view.View;

import com.ixdenia.Packages.CalculateIntent;

/** Dismisses the popup window of {@link CalculateIntent}. */
public final class CalculateIntentDismissClickListener implements View.OnClickListener {
    public final CalculateIntent calculateIntent;

    public CalculateIntentDismissClickListener(CalculateIntent calculateIntent) {
        this.calculateIntent = calculateIntent;
    }

    @Override
    public final void onClick(View view) {
        calculateIntent.bookingSummaryPopup.dismiss();
    }
}
