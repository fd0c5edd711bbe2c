/*
 * On popup dismissal, releases the activity's player and clears popupWindow. Unlike
 * DismissButtonListener it does not check player for null, so player must be set whenever this
 * popup can close.
 */
package app.payment.ui;

import android.widget.PopupWindow;

import com.ixdenia.upipayment.UPITabActivity;

/**
 * On-dismiss listener that releases the video player.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final UPITabActivity activity;

    public PopupDismissListener(UPITabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.player.release();
        this.activity.popupWindow = null;
    }
}
