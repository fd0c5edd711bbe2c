package app.ui3;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * Runs from the success dialog's button. It closes the warning dialog, then reports a result of
 * five empty strings.
 */
public final class ConfirmCallback implements RefreshCallback {
    public final CreditTransactionAdapter owner;
    public ConfirmCallback(CreditTransactionAdapter adapter) {
        this.owner = adapter;
    }
    @Override
    public void onRefresh(){
        DialogManager.getInstance().dismissWarning();
        owner.listener.sendRequest("","","","","");
    }
}
