/*
 * Closes the dialog held in the category details activity's dialog field; that field must be
 * assigned before any tap reaches this listener.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final ActivityCategoryDetails details;

    public DismissDialogClickListener(ActivityCategoryDetails activityCategoryDetails) {
        details = activityCategoryDetails;
    }

    @Override
    public final void onClick(View view) {
        details.dialog.dismiss();
    }
}
