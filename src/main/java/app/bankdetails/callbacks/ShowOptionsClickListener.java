/*
 * Click handler that calls showBranchSearchPopup on BankDetailsActivity, the same call
 * ShowDetailsClickListener makes.
 */
package app.bankdetails.callbacks;

import android.view.View;

import com.ixdenia.wallettobank.BankDetailsActivity;

public final class ShowOptionsClickListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public ShowOptionsClickListener(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showBranchSearchPopup();
    }
}
