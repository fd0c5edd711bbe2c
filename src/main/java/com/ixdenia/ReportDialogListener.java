/*
 * LoadCallback for the failure warning from AepsResponseCallback: both outcomes dismiss the error
 * dialog, and onLoaded also opens AepsReportDupActiviity from the callback's activity.
 */
package com.ixdenia;

import android.content.Intent;

import app.api.LoadCallback;
import app.prefs.DialogManager;

public final class ReportDialogListener implements LoadCallback {

    private final AepsResponseCallback callback;

    public ReportDialogListener(AepsResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoaded() {
        // Dismissed before the new activity starts.
        DialogManager.getInstance().dismissError();
        Intent intent = new Intent(callback.activity, AepsReportDupActiviity.class);
        callback.activity.startActivity(intent);
    }

    @Override
    public void onLoadFailed() {
        DialogManager.getInstance().dismissError();
    }

}
