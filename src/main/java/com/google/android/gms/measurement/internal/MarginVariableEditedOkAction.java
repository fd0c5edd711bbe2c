package com.google.android.gms.measurement.internal;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * The app's OK action for the success dialog of a variable edit in the margin settings (R8 placed it under the name o0_2): closes the dialog and
 * leaves the screen as it is.
 */
public final class MarginVariableEditedOkAction implements RefreshCallback {

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissError();
    }
}
