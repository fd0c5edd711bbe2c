/*
 * Cancels the top-up amount sheet. It clears the amount field and dismisses the sheet without
 * sending anything.
 */
package app.support.listeners;

import android.view.View;

import com.ixdenia.customersupport.TopupBalanceActiivity;

public final class ClearAmountClickListener implements View.OnClickListener
{
    public final TopupBalanceActiivity activity;

    @Override
    public final void onClick(View v)
    {
        activity.inputField.setText("");
        activity.bottomSheetDialog.dismiss();
    }

    public ClearAmountClickListener(TopupBalanceActiivity activity)
    {
        this.activity = activity;
    }
}
