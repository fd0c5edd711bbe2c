/*
 * Closes the balance screen by finishing its activity. Nothing is saved or sent first.
 */
package app.support.listeners;

import android.view.View;

import com.ixdenia.customersupport.BalanceAlertActivity;

public final class FinishBalanceClickListener implements View.OnClickListener
{
    public final BalanceAlertActivity activity;

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }

    public FinishBalanceClickListener(BalanceAlertActivity activity)
    {
        this.activity = activity;
    }
}
