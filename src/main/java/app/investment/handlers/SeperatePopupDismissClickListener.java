/*
 * Click handler that closes InvestmentSeperateActivity's popup window; it acts the same as
 * PopupDismissClickListener.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;

public final class SeperatePopupDismissClickListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;

    public SeperatePopupDismissClickListener(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The null and isShowing checks make a tap with no open popup do nothing.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
