/*
 * Click handler that only dismisses the activity's popupWindow, the same action as
 * DismissOptionsListener, with no exception handling.
 */
package app.bankdetails.callbacks;

import android.view.View;

import com.ixdenia.wallettobank.BankDetailsActivity;

public final class DismissReceiptListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public DismissReceiptListener(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
