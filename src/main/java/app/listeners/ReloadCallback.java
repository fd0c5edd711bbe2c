/*
 * Dismiss callback bound to a credit limit report activity; onDismiss closes that activity's
 * alertDialog, which must already be set.
 */
package app.listeners;

import app.callbacks.DismissCallback;

import com.ixdenia.IcCreditLimitReportActivity;

public final class ReloadCallback implements DismissCallback {
    public final IcCreditLimitReportActivity activity;

    public ReloadCallback(final IcCreditLimitReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        this.activity.alertDialog.dismiss();
    }
}
