/*
 * Closes the activity's current bottom sheet on click. The field is read at click time, so
 * whichever sheet is stored there is the one dismissed.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentActivity;

public final class DismissListener implements View.OnClickListener {
    public final InvestmentActivity activity;

    public DismissListener(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheet.dismiss();
    }
}
