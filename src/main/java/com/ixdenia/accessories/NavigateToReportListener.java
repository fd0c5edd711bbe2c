/*
 * When the refresh callback fires, closes the warning, opens the accessories report with
 * click_action set to "fromcart", and finishes the summary screen.
 */
package com.ixdenia.accessories;

import android.content.Intent;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class NavigateToReportListener implements RefreshCallback {

    public final FinalSummary summary;

    public NavigateToReportListener(FinalSummary summary) {
        this.summary = summary;
    }

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();

        // Start Activity
        Intent intent = new Intent(this.summary, AccessoriesReportActivity.class);
        intent.putExtra("click_action", "fromcart");
        this.summary.startActivity(intent);
        // Finishing removes the summary screen, so going back from the report does not return to
        // it.
        this.summary.finish();
    }
}
