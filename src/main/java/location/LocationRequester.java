package location;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * Ok of a success dialog whose screen reloads by itself (VariableMargin): it only closes the
 * dialog.
 */
public final class LocationRequester implements RefreshCallback {
    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissError();
    }
}
