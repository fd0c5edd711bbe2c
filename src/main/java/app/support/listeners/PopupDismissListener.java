/*
 * Close-button handler for the collection report's recharge popup; the null and isShowing checks
 * make a tap harmless before the popup exists or after it has closed.
 */
package app.support.listeners;

import android.view.View;

import com.ixdenia.customersupport.CollectionReportActivity;

public final class PopupDismissListener implements View.OnClickListener {
    public final CollectionReportActivity activity;

    public PopupDismissListener(CollectionReportActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        CollectionReportActivity a = activity;
        if(a.rechargePopup != null && a.rechargePopup.isShowing()) a.rechargePopup.dismiss();
    }
}
