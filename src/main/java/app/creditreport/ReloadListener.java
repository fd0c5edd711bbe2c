/*
 * Retry callback whose only action is to call c on the report's messageDialog; it touches nothing
 * else on the report.
 */
package app.creditreport;

import com.ixdenia.paidcreditreport.PaidCreditLimiReport;

import callbacks.DismissCallback;

public final class ReloadListener implements DismissCallback {
    public final PaidCreditLimiReport report;

    public ReloadListener(PaidCreditLimiReport report) {
        this.report = report;
    }

    @Override
    public final void onRetry() {
        this.report.messageDialog.c();
    }
}
