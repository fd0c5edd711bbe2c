/*
 * Click handler that closes the popup window of InvestmentSeperateActivity.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;

    public PopupDismissClickListener(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The null and isShowing checks keep the tap from failing when no popup was made or it is
        // already closed.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
