/*
 * Click listener that closes the upload sheet of the MyAccounts screen; it holds the activity only
 * to reach that sheet.
 */
package app.listeners;

import android.view.View;

import com.ixdenia.MyAccounts;

public final class MyAccountsDismissListener implements View.OnClickListener {

    public final MyAccounts youraccount;

    public MyAccountsDismissListener(MyAccounts youraccount) {
        this.youraccount = youraccount;
    }

    @Override
    public final void onClick(View v) {
        youraccount.uploadSheet.dismiss();
    }
}
