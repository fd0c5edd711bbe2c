/*
 * Click handler that closes the activity's popup window; the null and isShowing checks make a
 * click do nothing when there is no popup or it is already hidden.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentActivity;

public final class CloseDropdownClickListener implements View.OnClickListener {
    public final InvestmentActivity activity;

    public CloseDropdownClickListener(InvestmentActivity investmentActivity) {
        this.activity = investmentActivity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
