/*
 * LoadCallback given to the alert shown when the verification request fails. Either outcome
 * dismisses the dialog, and onLoaded also opens AepsReportDupActiviity from the activity held by
 * the verification callback.
 */
package com.ixdenia.Aeps;

import android.content.Intent;

import com.ixdenia.AepsReportDupActiviity;

import app.api.LoadCallback;
import app.prefs.DialogManager;

public final class ReportDialogListener implements LoadCallback
{
    @Override
    public void onLoadFailed()
    {
        DialogManager.getInstance().dismissDialog();
    }

    public ReportDialogListener(VerificationResponseCallback verificationCallback) {
        this.verificationCallback = verificationCallback;
    }

    final VerificationResponseCallback verificationCallback;

    @Override
    public void onLoaded()
    {
        DialogManager.getInstance().dismissDialog();
        Intent intent = new Intent(verificationCallback.activity, AepsReportDupActiviity.class);
        verificationCallback.activity.startActivity(intent);
    }
}
