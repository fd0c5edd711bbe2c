/*
 * Refresh callback that StarRatingCallback gives to its success dialog; on confirm it finishes the
 * customer support screen and then closes the shared warning dialog.
 */
package app.support.listeners;

import app.api.RefreshCallback;
import app.prefs.DialogManager;
import com.ixdenia.customersupport.CustomerSupport;

public final class FinishOnConfirmListener implements RefreshCallback {
    public final CustomerSupport support;

    public FinishOnConfirmListener(CustomerSupport support) {
        this.support = support;
    }

    @Override public void onRefresh() {
        support.finish();
        DialogManager.getInstance().dismissWarning();
    }
}
