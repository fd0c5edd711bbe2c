/*
 * Retry action for the report screen's error dialog: onRetry only dismisses activity.errorDialog,
 * so no request is repeated here.
 */
package app.obvorio.listeners;

import com.ixdenia.obvorio.StocklimitReportActivity;

import app.callbacks.DismissCallback;

public final class RefreshCallback implements DismissCallback {
    private final StocklimitReportActivity activity;

    public RefreshCallback(StocklimitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        this.activity.errorDialog.dismissDialog();
    }
}
