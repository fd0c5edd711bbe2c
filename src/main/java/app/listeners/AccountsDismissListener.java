/*
 * Click handler that records "clicked" as "0" in the accounts screen's preference store, then
 * dismisses its pan sheet; any exception is printed and dropped.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MyAccounts;

public final class AccountsDismissListener implements View.OnClickListener {

    public final MyAccounts accounts;

    public AccountsDismissListener(MyAccounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public void onClick(View v) {
        try {
            accounts.prefsStore.putText("clicked", "0");
            accounts.panSheet.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
