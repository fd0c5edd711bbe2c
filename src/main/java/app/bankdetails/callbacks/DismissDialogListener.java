/*
 * Click handler that only dismisses the given BankDetailsActivity's confirmPopup; with no try
 * block, an exception from dismiss reaches the caller.
 */
package app.bankdetails.callbacks;

import android.view.View;

import com.ixdenia.wallettobank.BankDetailsActivity;

public final class DismissDialogListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public DismissDialogListener(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.confirmPopup.dismiss();
    }
}
