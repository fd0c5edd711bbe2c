/*
 * Closes the separate-investment activity's bottom sheet dialog on click. The field is read at
 * click time, so the sheet stored there when the tap happens is the one dismissed.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;

public final class DismissSheetListener implements View.OnClickListener {
    public final InvestmentSeperateActivity activity;

    public DismissSheetListener(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheetDialog.dismiss();
    }
}
