/*
 * Click handler that closes the filter activity's popupWindow only if it exists and is showing. A
 * click before the popup is created, or after it closes, does nothing.
 */
package app.bus.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.Bus.BusFilterActivityNew;

public final class PrimaryPopupCloseListener implements View.OnClickListener
{
    public final BusFilterActivityNew activity;

    public PrimaryPopupCloseListener(BusFilterActivityNew busFilterActivityNew) {
        this.activity = busFilterActivityNew;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BusFilterActivityNew busFilterActivityNew = this.activity;
        PopupWindow popupWindow = busFilterActivityNew.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            busFilterActivityNew.popupWindow.dismiss();
        }
    }
}
