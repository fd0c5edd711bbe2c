/*
 * Dismisses the international courier screen's popup on click, skipping the call when the popup is
 * null or not showing.
 */
package app.courier.ui;

import android.view.View;

import com.ixdenia.courier.InternationalCourier;

public final class InternationalCourierPopupDismissListener implements View.OnClickListener {
    public final InternationalCourier courier;

    public InternationalCourierPopupDismissListener(InternationalCourier courier) {
        this.courier = courier;
    }

    @Override
    public final void onClick(View v) {
        if (courier.popupWindow != null && courier.popupWindow.isShowing()) {
            courier.popupWindow.dismiss();
        }
    }
}
