/*
 * Routes a tap on the balance screen's second option by that option's label. A logged-in user (a
 * non-empty "logincheck" preference) gets one of three results: the stock-request popup, a UPI
 * top-up request, or the bank-details screen. Anyone else is sent to login. This is the same logic
 * ActionNavigationListener and PaymentNavigationListener run for the first and third options.
 */
package app.support.listeners;

import android.content.Intent;
import android.view.View;

import com.ixdenia.ParentActivity;
import com.ixdenia.check_login;
import com.ixdenia.customersupport.BalanceAlertActivity;
import util.PrefsHelper;

public final class StatusNavigationListener implements View.OnClickListener
{
    public final BalanceAlertActivity activity;

    @Override
    public final void onClick(View v)
    {
        Intent intent;

        if (!PrefsHelper.valueEquals(activity.preferenceStore, "logincheck", ""))
        {
            // Labels are compared exactly, case included. A label that matches none of the three
            // does nothing and leaves the screen open.
            if (activity.option2Name.equals("STOCK REQUEST"))
            {
                BalanceAlertActivity.showStockRequestPopup(activity);
                return;
            }

            if (activity.option2Name.equals("INSTANT TOPUP"))
            {
                activity.requestUpiTransaction();
                return;
            }

            if (activity.option2Name.equals("PAYMENT REQUEST"))
            {
                // Only this branch and the login branch finish the balance screen after starting
                // the next one.
                intent = new Intent(activity, ParentActivity.class);
                intent.putExtra("type", "Bank Details");

                activity.startActivity(intent);
                activity.finish();
            }
        }
        else
        {
            activity.startActivity(
                    new Intent(activity, check_login.class));

            activity.finish();
        }
    }

    public StatusNavigationListener(BalanceAlertActivity activity)
    {
        this.activity = activity;
    }
}
