/*
 * Closes the PinProcessActivity's popupWindow on click; popupWindow must already be set, because
 * dismiss is called on it without a null check.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.PinProcessActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final PinProcessActivity activity;

    public DismissDialogClickListener(PinProcessActivity pinProcessActivity) {
        this.activity = pinProcessActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.popupWindow.dismiss();
    }
}
