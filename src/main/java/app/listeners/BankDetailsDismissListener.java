/*
 * Click handler that closes the bank details screen's popup window; popupWindow must be set when
 * the click arrives, as it is dismissed without a check.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.BankDetailsActivity;

public final class BankDetailsDismissListener implements View.OnClickListener {

    public final BankDetailsActivity activity;

    public BankDetailsDismissListener(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
