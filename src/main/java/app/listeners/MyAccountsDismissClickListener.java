/*
 * On click, stores "0" under the "clicked" key and then closes panSheet, printing any exception
 * instead of passing it on.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MyAccounts;

/**
 * Resets the clicked flag and dismisses the sheet in {@link com.ixdenia.MyAccounts}.
 */
public final class MyAccountsDismissClickListener implements View.OnClickListener {
    public final MyAccounts accounts;

    public MyAccountsDismissClickListener(MyAccounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public final void onClick(View v) {
        try {
            // The flag is written before the dismiss, so it is reset even if closing the sheet
            // throws.
            accounts.prefsStore.putText("clicked", "0");
            accounts.panSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
