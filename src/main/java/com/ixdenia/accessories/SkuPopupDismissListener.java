/*
 * Closes the activity's skuPopup when the attached view is clicked.
 */
package com.ixdenia.accessories;

import android.view.View;

public final class SkuPopupDismissListener implements View.OnClickListener {
    private final TataCliq activity;

    public SkuPopupDismissListener(TataCliq activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.skuPopup.dismiss();
    }
}
