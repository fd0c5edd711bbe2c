/*
 * Closes the upload sheet held by the given MyAccounts screen whenever the attached view is
 * clicked, whichever view that is.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MyAccounts;

public final class AccountsDismissListener3 implements View.OnClickListener {
    public final MyAccounts accounts;

    public AccountsDismissListener3(MyAccounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public final void onClick(View view) {
        accounts.uploadSheet.dismiss();
    }
}
