/*
 * Closes the paid credit limit screen's popup window on click, without checking whether it is
 * showing.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.PaidCreditlimit;

/**
 * Dismisses the paid credit limit popup.
 */
public final class PaidCreditlimitDismissClickListener implements View.OnClickListener {
    public final PaidCreditlimit creditlimit;

    public PaidCreditlimitDismissClickListener(PaidCreditlimit creditlimit) {
        this.creditlimit = creditlimit;
    }

    @Override
    public final void onClick(View v) {
        creditlimit.popupWindow.dismiss();
    }
}
