/*
 * Closes BusHomeActivity's searchPopup on click only when it exists and is showing, so clicks
 * before the popup is built or after it closes do nothing.
 */
package app.bus.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.Bus.BusHomeActivity;

public final class SecondaryPopupCloseListener implements View.OnClickListener
{
    public final BusHomeActivity activity;

    public SecondaryPopupCloseListener(BusHomeActivity busHomeActivity) {
        this.activity = busHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BusHomeActivity busHomeActivity = this.activity;
        PopupWindow popupWindow = busHomeActivity.searchPopup;
        if (popupWindow != null && popupWindow.isShowing()) {
            busHomeActivity.searchPopup.dismiss();
        }
    }
}
