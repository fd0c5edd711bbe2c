/*
 * Closes the money transfer screen's popup window on click. Unlike the cancel listener, it
 * releases nothing and leaves the popup reference set.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MoneytransferActivity;

/**
 * Dismisses the money transfer popup window.
 */
public final class DismissMoneyTransferClickListener implements View.OnClickListener {
    public final MoneytransferActivity activity;

    public DismissMoneyTransferClickListener(MoneytransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
