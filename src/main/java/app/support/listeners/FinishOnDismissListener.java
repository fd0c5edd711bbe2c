/*
 * Finishes the top-up screen whenever the dialog it is attached to is dismissed, so closing that
 * dialog by any means also closes the screen.
 */
package app.support.listeners;

import android.content.DialogInterface;

import com.ixdenia.customersupport.TopupBalanceActiivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener
{
    public final TopupBalanceActiivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.finish();
    }

    public FinishOnDismissListener(TopupBalanceActiivity activity)
    {
        this.activity = activity;
    }
}
