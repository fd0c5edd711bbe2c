/*
 * Click handler that closes the bottom sheet held by the InvestmentActivity it was built with.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentActivity;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final InvestmentActivity activity;

    public CloseDialogClickListener(InvestmentActivity investmentActivity) {
        this.activity = investmentActivity;
    }

    @Override
    public final void onClick(View view) {
        // bottomSheet is read at click time, so this closes whichever sheet the activity holds at
        // that moment.
        this.activity.bottomSheet.dismiss();
    }
}
