/*
 * Closes the booking summary popup of CalculateIntent when the cancel view is tapped;
 * bookingSummaryPopup must already be assigned on that screen when the click arrives.
 */
package app.booking;

import android.view.View;

import com.ixdenia.Packages.CalculateIntent;

/** Dismisses the popup window of {@link CalculateIntent} on cancel. */
public final class CalculateIntentCancelClickListener implements View.OnClickListener {
    public final CalculateIntent calculateIntent;

    public CalculateIntentCancelClickListener(CalculateIntent calculateIntent) {
        this.calculateIntent = calculateIntent;
    }

    @Override
    public final void onClick(View view) {
        calculateIntent.bookingSummaryPopup.dismiss();
    }
}
