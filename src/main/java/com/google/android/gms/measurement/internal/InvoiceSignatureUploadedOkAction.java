package com.google.android.gms.measurement.internal;

import app.api.RefreshCallback;
import app.prefs.DialogManager;

/**
 * The app's OK action for the success dialog of the invoice signature upload (R8 placed it under the name m0_2): closes the
 * dialog and leaves the screen as it is.
 */
public final class InvoiceSignatureUploadedOkAction implements RefreshCallback {

    @Override
    public void onRefresh() {
        DialogManager.getInstance().dismissError();
    }
}
