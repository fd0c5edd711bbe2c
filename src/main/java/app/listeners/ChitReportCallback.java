/*
 * Dismiss callback that closes the chit transaction report's error dialog. That dialog must
 * already be set when this runs.
 */
package app.listeners;

import com.ixdenia.ChitTransactionReport;

import app.callback.DismissCallback;

public final class ChitReportCallback implements DismissCallback {
    public final ChitTransactionReport chitReport;

    public ChitReportCallback(ChitTransactionReport chittransactionreport) {
        chitReport = chittransactionreport;
    }

    @Override
    public final void onDismiss() {
        chitReport.errorDialog.dismiss();
    }
}
