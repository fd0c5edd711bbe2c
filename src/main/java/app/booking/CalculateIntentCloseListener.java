/*
 * Acts as a refresh callback that first dismisses the shared warning dialog and then finishes the
 * CalculateIntent screen, so the dialog is closed before the activity goes away.
 */
package app.booking;

import app.api.RefreshCallback;
import app.prefs.DialogManager;
import com.ixdenia.Packages.CalculateIntent;

/** Dismisses the warning dialog and closes {@link CalculateIntent}. */
public final class CalculateIntentCloseListener implements RefreshCallback {
    public final CalculateIntent calculateIntent;

    public CalculateIntentCloseListener(CalculateIntent calculateIntent) {
        this.calculateIntent = calculateIntent;
    }

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        calculateIntent.finish();
    }
}
