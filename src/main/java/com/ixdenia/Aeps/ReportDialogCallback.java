/*
 * Callback for the failure warning raised by AepsResponseCallback. When loaded, it closes the
 * error dialog and opens the AEPS report screen from the same activity; when loading fails, it
 * only closes the dialog.
 */
package com.ixdenia.Aeps;

import android.content.Intent;

import com.ixdenia.AepsReportDupActiviity;

import app.api.LoadCallback;
import app.prefs.DialogManager;

public final class ReportDialogCallback implements LoadCallback {

    public final AepsResponseCallback responseCallback;

    @Override
    public final void onLoaded() {
        DialogManager.getInstance().dismissError();
        AepsResponseCallback aepsResponseCallback = this.responseCallback;

        Intent intent = new Intent(aepsResponseCallback.activity, AepsReportDupActiviity.class);
        aepsResponseCallback.activity.startActivity(intent);
    }

    @Override
    public final void onLoadFailed() {
        DialogManager.getInstance().dismissError();
    }

    public ReportDialogCallback(AepsResponseCallback callback) {
        this.responseCallback = callback;
    }
}
