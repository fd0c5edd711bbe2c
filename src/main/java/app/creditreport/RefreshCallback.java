/*
 * Callback that closes the activity's alertDialog when onRefresh is called.
 */
package app.creditreport;

import com.ixdenia.paidcreditreport.PaidStockLimitReportActivity;

import app.callbacks.DismissCallback;

public final class RefreshCallback implements DismissCallback{
    public final PaidStockLimitReportActivity activity;

    public RefreshCallback(PaidStockLimitReportActivity activity) {
        this.activity = activity;
    }

    /**
     * alertDialog must already exist on the activity when this fires; no null check is made.
     */
    @Override
    public void onRefresh() {
        this.activity.alertDialog.dismiss();
    }
}
