/*
 * Closes the report screen's popup window. It does nothing when no popup exists or the popup is
 * already hidden.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class DismissPopupListener implements View.OnClickListener {

    public final AccessoriesReportActivity activity;

    public DismissPopupListener(AccessoriesReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
            if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
                this.activity.popupWindow.dismiss();
            }

    }
}
