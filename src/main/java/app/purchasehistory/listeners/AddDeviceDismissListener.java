/*
 * Closes the add-device popup on a click, dismissing device.popupWindow only when the window
 * exists and is showing, so extra clicks have no effect.
 */
package app.purchasehistory.listeners;

import android.view.View;

import com.ixdenia.purchasehistory.AddDevice;

public final class AddDeviceDismissListener implements View.OnClickListener {
    public final AddDevice device;

    public AddDeviceDismissListener(AddDevice device) {
        this.device = device;
    }

    @Override
    public final void onClick(final View v) {
        if (device.popupWindow != null) {
            if (device.popupWindow.isShowing()) {
                device.popupWindow.dismiss();
            }
        }
    }
}
