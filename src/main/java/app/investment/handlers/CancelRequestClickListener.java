/*
 * Handles a click by calling b(true) on the activity's tooltip and then setting that field to
 * null, so the activity holds no tooltip afterwards.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentActivity;

public final class CancelRequestClickListener implements View.OnClickListener {
    public final InvestmentActivity activity;

    public CancelRequestClickListener(InvestmentActivity investmentActivity) {
        this.activity = investmentActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.tooltip.b(true);
        activity.tooltip = null;
    }
}
