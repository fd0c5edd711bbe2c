/*
 * Click handler that closes any open popup on the report activity and then calls finishReport.
 * Exceptions from either step are printed instead of thrown.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class AccessoriesReportClickListener implements View.OnClickListener {
    public final AccessoriesReportActivity activity;

    public AccessoriesReportClickListener(AccessoriesReportActivity accessoriesReportActivity) {
        this.activity = accessoriesReportActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (this.activity.popupWindow != null) {
                this.activity.popupWindow.dismiss();
            }
            // Runs even when no popup exists, because the null check guards only the dismiss.
            this.activity.finishReport();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
