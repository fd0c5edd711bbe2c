/*
 * Click handler that closes the AccountBookActivity's businessSheet and then calls
 * showBusinessList on the same activity. The sheet is dismissed first.
 */
package app.ui2;

import android.view.View;

import com.ixdenia.accountsbook.AccountBookActivity;

public final class DismissAndReloadListener implements View.OnClickListener {
    public final AccountBookActivity activity;

    public DismissAndReloadListener(AccountBookActivity accountBookActivity) {
        this.activity = accountBookActivity;
    }

    @Override
    public final void onClick(View view) {
        AccountBookActivity accountBookActivity = this.activity;
        accountBookActivity.businessSheet.dismiss();
        accountBookActivity.showBusinessList(accountBookActivity);
    }
}
