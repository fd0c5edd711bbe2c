/*
 * Dismisses the InvestmentActivity's bottom sheet on click; bottomSheet must already be set when
 * the click arrives.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentActivity;

public final class DismissInvestmentDialogListener implements View.OnClickListener {
    public final InvestmentActivity activity;

    public DismissInvestmentDialogListener(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.bottomSheet.dismiss();
    }
}
