/*
 * Closes the activity's popup window on click.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;

public final class DismissPopupClickListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;

    public DismissPopupClickListener(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The null and isShowing checks make the click do nothing when the popup was never built
        // or is already closed.
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
        }
    }
}
