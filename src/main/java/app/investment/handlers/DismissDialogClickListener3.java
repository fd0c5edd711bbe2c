/*
 * Dismisses InvestmentSeperateActivity's bottomSheetDialog on tap, acting the same as
 * CloseDialogClickListener3.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;

public final class DismissDialogClickListener3 implements View.OnClickListener {

    public final InvestmentSeperateActivity activity;

    public DismissDialogClickListener3(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheetDialog.dismiss();
    }
}
