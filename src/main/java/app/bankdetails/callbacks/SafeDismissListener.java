/*
 * Dismisses the activity's confirmPopup and catches and prints any exception, so a failing dismiss
 * never escapes the click handler.
 */
package app.bankdetails.callbacks;

import android.view.View;

import com.ixdenia.wallettobank.BankDetailsActivity;

public final class SafeDismissListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public SafeDismissListener(BankDetailsActivity bankDetailsActivity) {
        this.activity = bankDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.activity.confirmPopup.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
