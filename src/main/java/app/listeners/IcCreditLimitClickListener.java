/*
 * Closes the credit-limit report's filter popup on click. The call is skipped when the popup has
 * not been created or is already hidden, so repeated taps do nothing.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.IcCreditLimitReportActivity;

public final class IcCreditLimitClickListener implements View.OnClickListener {
    public final IcCreditLimitReportActivity activity;
    public IcCreditLimitClickListener(IcCreditLimitReportActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        if (activity.filterPopup != null && activity.filterPopup.isShowing()) {
            activity.filterPopup.dismiss();
        }
    }
}
