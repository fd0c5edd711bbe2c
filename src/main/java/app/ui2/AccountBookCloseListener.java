/*
 * Closes the business popup of an AccountBookActivity first and then shows its business list again
 * through the activity's own showBusinessList.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccountBookActivity;

public final class AccountBookCloseListener implements View.OnClickListener {
    public final AccountBookActivity activity;

    public AccountBookCloseListener(AccountBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountBookActivity host = this.activity;
        host.businessPopup.dismiss();
        host.showBusinessList(host);
    }
}
