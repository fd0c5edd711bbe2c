/*
 * Click handler that closes the bottom sheet of InvestmentSeperateActivity; the sheet is looked up
 * on each click, so the current one is always the one dismissed.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;

    public DismissDialogClickListener2(InvestmentSeperateActivity investmentSeperateActivity) {
        this.activity = investmentSeperateActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.bottomSheetDialog.dismiss();
    }
}
