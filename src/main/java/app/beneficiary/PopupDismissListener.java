/*
 * Releases the fragment's adapter whenever the popup closes. There is no null check, so adapter
 * must be set.
 */
package app.beneficiary;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final RemitFragment p;

    public PopupDismissListener(RemitFragment p) {
        this.p = p;
    }

    @Override
    public void onDismiss() {
        p.adapter.release();
    }
}
