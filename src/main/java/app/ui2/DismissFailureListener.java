/*
 * On click, closes the holder's dialog, and any exception raised from that step onward is logged
 * and kept from the click dispatcher.
 */
package app.ui2;

import android.view.View;

public final class DismissFailureListener implements View.OnClickListener {
    public final ActionPopupHolder fragment;

    public DismissFailureListener(ActionPopupHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            fragment.dialog.dismiss();
            // Always ends in a NullPointerException, which is logged below.
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
