/*
 * Retries the report after a refresh request: the shared warning dialog from DialogManager is
 * closed first, then the report is fetched again with its progress dialog.
 */
package app.scheme;

import app.api.RefreshCallback;
import app.prefs.DialogManager;
import com.ixdenia.schemes.SchemeDistributorReport;

public final class RefreshListener implements RefreshCallback {
    public final SchemeDistributorReport report;

    public RefreshListener(SchemeDistributorReport report) {
        this.report = report;
    }

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissWarning();
        report.fetchReportWithDialog();
    }
}
