/*
 * Click handler that dismisses the bottom sheet of an InvestmentActivity.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentActivity;

/**
 * Same as ActivityDialogDismissListener: closes activity.bottomSheet, which must already exist.
 */
public final class ActivityDialogCloseListener implements View.OnClickListener {
    public final InvestmentActivity activity;

    public ActivityDialogCloseListener(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The sheet is read at click time, so the sheet the activity holds at that moment is the
        // one closed.
        activity.bottomSheet.dismiss();
    }
}
