/*
 * Closes the top-up screen on click by finishing its activity. Nothing is saved or sent first.
 */
package app.support.listeners;

import android.view.View;

import com.ixdenia.customersupport.TopupBalanceActiivity;

public final class FinishTopupClickListener implements View.OnClickListener
{
    public final TopupBalanceActiivity activity;

    @Override
    public final void onClick(View v)
    {
        activity.finish();
    }

    public FinishTopupClickListener(TopupBalanceActiivity activity)
    {
        this.activity = activity;
    }
}
