/*
 * Click handler that only dismisses the given BankDetailsActivity's popupWindow; it has no try
 * block, so dismiss errors propagate.
 */
package app.bankdetails.callbacks;

import android.view.View;

import com.ixdenia.wallettobank.BankDetailsActivity;

public final class DismissOptionsListener implements View.OnClickListener {
    public final BankDetailsActivity activity;

    public DismissOptionsListener(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.popupWindow.dismiss();
    }
}
