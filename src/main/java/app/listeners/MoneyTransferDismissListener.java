/*
 * Click handler that closes the MoneytransferActivity popup and then clears the field. A new popup
 * must be assigned before this handler runs again.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MoneytransferActivity;

public final class MoneyTransferDismissListener implements android.view.View.OnClickListener {
    public final MoneytransferActivity activity;

    public MoneyTransferDismissListener(MoneytransferActivity moneytransferactivity) {
        activity = moneytransferactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.popupWindow = null;
    }
}
