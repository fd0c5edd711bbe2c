/*
 * When the popup closes, this sets MoneytransferActivity's popupWindow to null, so the activity no
 * longer holds the closed popup.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.ixdenia.MoneytransferActivity;

public final class MoneytransferDismissListener3 implements PopupWindow.OnDismissListener {

    public final MoneytransferActivity activity;

    public MoneytransferDismissListener3(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.popupWindow = null;
    }
}
