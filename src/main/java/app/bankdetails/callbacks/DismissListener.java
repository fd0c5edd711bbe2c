/*
 * Click handler that only dismisses the given BankDetailsActivity's confirmPopup; it has no try
 * block, so dismiss errors propagate.
 */
package app.bankdetails.callbacks;

import android.view.View;

import com.ixdenia.wallettobank.BankDetailsActivity;

public final class DismissListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public DismissListener(BankDetailsActivity bankDetailsActivity) {
        this.activity = bankDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.confirmPopup.dismiss();
    }
}
