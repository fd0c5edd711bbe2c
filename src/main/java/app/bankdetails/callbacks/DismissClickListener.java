/*
 * Click listener that closes the activity's popupWindow; it reads that field at click time, so it
 * closes whichever popup the field refers to then.
 */
package app.bankdetails.callbacks;

import android.view.View;

import com.ixdenia.wallettobank.BankDetailsActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public DismissClickListener(BankDetailsActivity bankDetailsActivity) {
        this.activity = bankDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
