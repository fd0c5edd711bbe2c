/*
 * When a refresh is signalled, closes the shared DialogManager warning dialog and does nothing
 * else.
 */
package app.ui;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class RefreshListener implements RefreshCallback {

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
