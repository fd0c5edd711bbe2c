package unnamed;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * OK handler of the stock transfer success dialog; it only closes the dialog.
 */
public final class STDismissClicklistener implements RefreshCallback {
    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
