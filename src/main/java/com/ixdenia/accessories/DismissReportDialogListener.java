/*
 * Closes the report activity's dialog when the bound view is tapped.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class DismissReportDialogListener implements View.OnClickListener {

    public final AccessoriesReportActivity activity;

    public DismissReportDialogListener(AccessoriesReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.dialog.dismiss();
    }
}
