/*
 * RefreshCallback whose onRefresh closes the warning dialog held by the shared DialogManager
 * instance.
 */
package app.payment.ui;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class WaitDismissCallback implements RefreshCallback {

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }

}
