/*
 * Opens the account screen with type "Personal Settings" on top of the balance screen. Unlike the
 * navigation listeners, it does not check login state and does not finish the current activity.
 */
package app.support.listeners;

import android.content.Intent;
import android.view.View;

import com.ixdenia.MyAccounts;
import com.ixdenia.customersupport.BalanceAlertActivity;

public final class OpenAccountSettingsListener implements View.OnClickListener
{
    public final BalanceAlertActivity activity;

    @Override
    public final void onClick(View v)
    {
        BalanceAlertActivity activity = this.activity;

        Intent intent = new Intent(activity, MyAccounts.class);
        intent.putExtra("type", "Personal Settings");

        activity.startActivity(intent);
    }

    public OpenAccountSettingsListener(BalanceAlertActivity activity)
    {
        this.activity = activity;
    }
}
