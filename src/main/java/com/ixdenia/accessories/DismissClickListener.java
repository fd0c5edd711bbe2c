/*
 * Closes the category-details screen's slot popup when the view this listener is set on is
 * clicked; slotPopup must already be set, or the call throws NullPointerException.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final ActivityCategoryDetails activity;

    public DismissClickListener(ActivityCategoryDetails activityCategoryDetails) {
        this.activity = activityCategoryDetails;
    }

    @Override
    public final void onClick(View view) {
        this.activity.slotPopup.dismiss();
    }
}
