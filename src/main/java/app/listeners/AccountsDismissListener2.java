/*
 * Resets the "clicked" preference to "0" and then closes the accounts pan sheet. An exception is
 * printed instead of propagating, and a failure while saving leaves the sheet open.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MyAccounts;

public final class AccountsDismissListener2 implements View.OnClickListener {
    public final MyAccounts accounts;

    public AccountsDismissListener2(MyAccounts myAccounts) {
        this.accounts = myAccounts;
    }

    public final void onClick(View view) {
        MyAccounts myAccounts = this.accounts;
        try {
            myAccounts.prefsStore.putText("clicked", "0");
            myAccounts.panSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
