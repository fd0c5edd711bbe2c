/*
 * Click handler that only dismisses the upload sheet owned by MyAccounts.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MyAccounts;

public final class MyAccountsDismissClickListener2 implements View.OnClickListener {

    public final MyAccounts accounts;

    public MyAccountsDismissClickListener2(MyAccounts accounts) {
        this.accounts = accounts;
    }

    @Override
    public void onClick(View view) {

        accounts.uploadSheet.dismiss();
    }
}
