/*
 * Dismisses the shared DialogManager's warning dialog when its OK button is tapped.
 */
package app.transactions;

import app.api.WarningCallback;
import app.prefs.DialogManager;

public final class OkCallback implements WarningCallback {
    @Override
    public final void onOkClick() {
        DialogManager.getInstance().dismissWarning();
    }
}
