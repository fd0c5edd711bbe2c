/*
 * Closes the activity's filterPopup on tap; the null and isShowing checks make the tap do nothing
 * when the popup was never created or is already closed.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;

public final class DismissPopupClickListener2 implements View.OnClickListener {

    public final InvestmentSeperateActivity activity;

    public DismissPopupClickListener2(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InvestmentSeperateActivity a = activity;
        if (a.filterPopup != null && a.filterPopup.isShowing()) {
            a.filterPopup.dismiss();
        }
    }
}
