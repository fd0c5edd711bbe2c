package com.google.android.gms.measurement.internal;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * The app's OK action for the success dialog of the store feedback (R8 placed it under the name t0_2): closes the
 * dialog and leaves the screen as it is.
 */
public final class StoreFeedbackSentOkAction implements RefreshCallback {

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissError();
    }
}
