/*
 * Reloads the credit report each time the dismiss callback fires, by calling loadReport on the
 * report it was built with.
 */
package app.obvorio.listeners;

import com.ixdenia.obvorio.MarkAsCreditReport;

import app.callbacks.DismissCallback;

public final class RefreshListener implements DismissCallback
{
    public final MarkAsCreditReport report;

    public RefreshListener(final MarkAsCreditReport report) {
        super();
        this.report = report;
    }

    @Override
    public void onDismiss() {
        this.report.loadReport();
    }
}
