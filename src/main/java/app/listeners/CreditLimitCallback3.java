/*
 * Closes the credit limit report's progressDialog when onDismiss runs; the dialog is read from the
 * activity at that moment, so it must already be set.
 */
package app.listeners;

import callbacks.DismissCallback;

import com.ixdenia.CreditLimitReportActivity;

    public final class CreditLimitCallback3 implements DismissCallback {
        public final CreditLimitReportActivity activity;


        public CreditLimitCallback3(CreditLimitReportActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onDismiss() {
            activity.progressDialog.dismiss();
        }
    }
