/*
 * On refresh, closes the shared alert dialog, clears the contest and status filters and reloads
 * the payout history without those filters.
 */
package app.listeners;

import com.ixdenia.PayoutReportActivity;

import app.api.RefreshCallback;
import app.util.AlertHelper;

public final class PayoutReportCallback implements RefreshCallback {
    public final PayoutReportActivity activity;

    public PayoutReportCallback(PayoutReportActivity payoutReportActivity) {
        this.activity = payoutReportActivity;
    }

    @Override
    public final void onRefresh() {
        AlertHelper.getInstance().dismissDialog();
        PayoutReportActivity activity = this.activity;
        activity.contestFilter = "";
        activity.statusFilter = "";
        activity.fetchPayoutHistory();
    }
}
