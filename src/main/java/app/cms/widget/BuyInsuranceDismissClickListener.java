/*
 * Closes the insurance activity's imagePopup on click without touching the player. The popup field
 * must already be set, because it is dismissed without a null check.
 */
package app.cms.widget;

import android.view.View;

import com.ixdenia.pancms.BuyinsuranceActivity;

public final class BuyInsuranceDismissClickListener implements View.OnClickListener {
    public final BuyinsuranceActivity activity;
    public BuyInsuranceDismissClickListener(BuyinsuranceActivity cmsActivity) {
        this.activity = cmsActivity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.imagePopup.dismiss();
    }
}
