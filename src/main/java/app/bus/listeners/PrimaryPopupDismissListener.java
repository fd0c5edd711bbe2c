/*
 * Dismisses BusFilterActivityNew's popupWindow on click. It does nothing when the field is null or
 * the popup is already hidden, so repeated clicks are harmless.
 */
package app.bus.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.ixdenia.Bus.BusFilterActivityNew;

public final class PrimaryPopupDismissListener implements View.OnClickListener
{
    public final BusFilterActivityNew activity;

    public PrimaryPopupDismissListener(BusFilterActivityNew busFilterActivityNew) {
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
