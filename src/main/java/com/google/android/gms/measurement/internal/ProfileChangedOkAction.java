package com.google.android.gms.measurement.internal;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * The app's OK action for the success dialog of a profile change in the settings screens (R8 placed it under the name r0_2): closes the
 * dialog and leaves the screen as it is.
 */
public final class ProfileChangedOkAction implements RefreshCallback {

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissError();
    }
}
