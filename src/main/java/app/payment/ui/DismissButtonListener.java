/*
 * Closes the activity's popup from a button. The player is released first when it is set, then the
 * popup is dismissed and its reference is cleared, so later code sees no popup open. popupWindow
 * must be non-null when the button is clicked.
 */
package app.payment.ui;

import android.view.View;

import com.ixdenia.upipayment.UPITabActivity;

/**
 * Click listener that releases the player and dismisses the popup.
 */
public final class DismissButtonListener implements View.OnClickListener {
    public final UPITabActivity activity;

    public DismissButtonListener(UPITabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UPITabActivity activity = this.activity;
        if (activity.player != null) {
            activity.player.release();
        }
        activity.popupWindow.dismiss();
        activity.popupWindow = null;
    }
}
