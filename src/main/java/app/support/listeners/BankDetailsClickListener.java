/*
 * Sends a logged-in user (a non-empty "logincheck" preference) to the bank-details screen and
 * anyone else to login.
 */
package app.support.listeners;

import android.content.Intent;
import android.view.View;

import com.ixdenia.ParentActivity;
import com.ixdenia.check_login;
import com.ixdenia.customersupport.TopupBalanceActiivity;
import util.PrefsHelper;

public final class BankDetailsClickListener implements View.OnClickListener
{
    public final TopupBalanceActiivity activity;

    @Override
    public final void onClick(View v)
    {
        Intent intent;

        if (!PrefsHelper.valueEquals(activity.prefsStore, "logincheck", ""))
        {
            intent = new Intent(activity, ParentActivity.class);
            intent.putExtra("type", "Bank Details");
        }
        else
        {
            intent = new Intent(activity, check_login.class);
        }

        // Both branches share this step, so the top-up screen is finished whichever screen starts.
        activity.startActivity(intent);
        activity.finish();
    }

    public BankDetailsClickListener(TopupBalanceActiivity activity)
    {
        this.activity = activity;
    }
}
