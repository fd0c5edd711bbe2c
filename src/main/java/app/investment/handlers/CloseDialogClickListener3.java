/*
 * Click listener that closes the bottomSheetDialog held by InvestmentSeperateActivity; the field
 * is read at click time, so it must be non-null when the tap arrives.
 */
package app.investment.handlers;

import android.view.View;

import com.ixdenia.investment.InvestmentSeperateActivity;

public final class CloseDialogClickListener3 implements View.OnClickListener {

    public final InvestmentSeperateActivity activity;

    public CloseDialogClickListener3(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomSheetDialog.dismiss();
    }
}
