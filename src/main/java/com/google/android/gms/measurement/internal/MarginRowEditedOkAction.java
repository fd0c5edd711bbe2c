package com.google.android.gms.measurement.internal;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * The app's OK action for the success dialog of a margin-settings row edit (R8 placed it under the name n0_2): closes the dialog and
 * leaves the screen as it is.
 */
public final class MarginRowEditedOkAction implements RefreshCallback {

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissError();
    }
}
