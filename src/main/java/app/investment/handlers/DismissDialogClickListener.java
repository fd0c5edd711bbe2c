/*
 * Closes the activity's bottom sheet dialog when the attached view is clicked; bottomSheetDialog
 * must already exist by then.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;

    public DismissDialogClickListener(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.bottomSheetDialog.dismiss();
    }
}
