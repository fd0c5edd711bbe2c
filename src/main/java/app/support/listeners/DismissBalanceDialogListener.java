/*
 * Closes the balance screen's popup window without submitting. This is the same popup that
 * AddStockClickListener dismisses on submit.
 */
package app.support.listeners;

import android.view.View;

import com.ixdenia.customersupport.BalanceAlertActivity;

public final class DismissBalanceDialogListener implements View.OnClickListener
{
    public final BalanceAlertActivity activity;

    @Override
    public final void onClick(View v)
    {
        activity.popupWindow.dismiss();
    }

    public DismissBalanceDialogListener(BalanceAlertActivity activity)
    {
        this.activity = activity;
    }
}
