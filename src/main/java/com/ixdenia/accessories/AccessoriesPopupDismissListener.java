/*
 * Click handler that closes the report activity's popup window when one exists. The null check
 * makes a click before any popup is created do nothing.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class AccessoriesPopupDismissListener implements View.OnClickListener {
    public final AccessoriesReportActivity activity;

    public AccessoriesPopupDismissListener(AccessoriesReportActivity accessoriesReportActivity) {
        this.activity = accessoriesReportActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.popupWindow != null) {
            this.activity.popupWindow.dismiss();
        }
    }
}
