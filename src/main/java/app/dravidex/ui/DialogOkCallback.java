/*
 * OK action for the success dialog shown by DetailsStatusCallback; it only dismisses the warning
 * dialog and reloads nothing.
 */
package app.dravidex.ui;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

public final class DialogOkCallback implements RefreshCallback {
    @Override
    public final void onRefresh() {
    DialogManager.getInstance().dismissWarning();
    }

}
