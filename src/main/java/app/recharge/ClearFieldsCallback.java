/*
 * Closes the warning dialog and empties the mobile-number and email inputs on the recharge screen.
 * It is handed to the success dialog after a recharge goes through.
 */
package app.recharge;

import com.ixdenia.ott.OttRechargeActivity;

import app.prefs.DialogManager;

import app.api.RefreshCallback;

public final class ClearFieldsCallback implements RefreshCallback {
    public final OttRechargeActivity activity;

    @Override
    public void onRefresh()
    {
        DialogManager.getInstance().dismissWarning();
        activity.mobileNumberInput.setText("");
        activity.emailInput.setText("");
    }

    public ClearFieldsCallback(OttRechargeActivity activity)
    {
        this.activity = activity;
    }
}
