/*
 * Click handler that opens BankDetailsActivity's branch search popup; it has the same effect as
 * ShowOptionsClickListener.
 */
package app.bankdetails.callbacks;

import android.view.View;

import com.ixdenia.wallettobank.BankDetailsActivity;

public final class ShowDetailsClickListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public ShowDetailsClickListener(BankDetailsActivity bankDetailsActivity) {
        this.activity = bankDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showBranchSearchPopup();
    }
}
