package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentActivity;

/**
 * Closes the activity's dialog; activity.bottomSheet must be non-null when clicked.
 */
public final class ActivityDialogDismissListener implements View.OnClickListener {
    public final InvestmentActivity activity;

    public ActivityDialogDismissListener(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.bottomSheet.dismiss();
    }
}
