/*
 * Click handler that closes the activity's confirmation popup and then calls sendRedeemRequest on
 * BankDetailsActivity.
 */
package app.bankdetails.callbacks;

import android.view.View;

import com.ixdenia.wallettobank.BankDetailsActivity;

public final class DismissAndRetryListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public DismissAndRetryListener(BankDetailsActivity bankDetailsActivity) {
        this.activity = bankDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Both calls share one try block, so if dismiss throws, the request is not sent and
            // the exception is only printed.
            this.activity.confirmPopup.dismiss();
            this.activity.sendRedeemRequest();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
