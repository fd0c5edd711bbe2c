/*
 * Closes the insurance activity's datePopup on any click. Unlike the search handler, it does not
 * first check for null or whether the popup is showing.
 */
package app.cms.widget;

import android.view.View;

import com.ixdenia.pancms.BuyinsuranceActivity;

public final class BuyInsurancePopupDismissClickListener  implements  View.OnClickListener {
    public final BuyinsuranceActivity activity;
    public BuyInsurancePopupDismissClickListener(BuyinsuranceActivity buyinsuranceActivity) {
        this.activity= buyinsuranceActivity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.datePopup.dismiss();
    }
}
