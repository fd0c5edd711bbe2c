/*
 * Click listener that dismisses the status dialog held by PayoutReportActivity.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.PayoutReportActivity;

public final class PayoutReportDismissClick implements View.OnClickListener {
    public final PayoutReportActivity activity;

    public PayoutReportDismissClick(PayoutReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // statusDialog must already exist when this runs, since it is used without a null check.
        this.activity.statusDialog.dismiss();
    }
}
