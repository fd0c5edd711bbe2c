/*
 * Callback handed to the success dialog by FinishDialogResponseCallback. When invoked, it closes
 * the warning dialog, sets DashboardHelper.pendingUrl to the same value that class sets, and
 * finishes InvestmentSeperateActivity.
 */
package app.investment.handlers;

import com.ixdenia.investment.InvestmentSeperateActivity;

import app.api.RefreshCallback;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class FinishActivityCallback implements RefreshCallback {

    public final InvestmentSeperateActivity activity;

    public FinishActivityCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        DashboardHelper.pendingUrl = "ee";
        activity.finish();
    }
}
