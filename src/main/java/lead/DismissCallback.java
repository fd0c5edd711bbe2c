/*
 * RefreshCallback whose onRefresh closes the DialogManager singleton's warning dialog;
 * LeadSubmitCallback attaches it to its success dialog.
 */
package lead;

import app.api.RefreshCallback;

import app.prefs.DialogManager;

public final class DismissCallback implements RefreshCallback {

    @Override
    public final void onRefresh() {
        DialogManager.getInstance().dismissWarning();
    }
}
