/*
 * Handles the report-submit call for AccessoriesReportActivity. A failed call hides the loader and
 * shows the error dialog. A response is re-serialized into responseText and branched on Action.
 * "0" shows the message as an error, "5" resets and restarts the app with the message, and "1"
 * stores the message, dismisses the progress dialog and calls onReportSuccess.
 */
package com.ixdenia.accessories;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;

public final class AccessoriesSubmitCallback implements Callback<Object> {
    public final AccessoriesReportActivity activity;

    public AccessoriesSubmitCallback(AccessoriesReportActivity accessoriesReportActivity) {
        this.activity = accessoriesReportActivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        AccessoriesReportActivity.hideLoader(this.activity);
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // The loader is hidden before parsing, so a body that fails to parse still clears it. That
        // exception is logged and the error dialog is shown.
        AccessoriesReportActivity.hideLoader(this.activity);
        this.activity.responseText = RestClient.createGson().toJson(response.body());
        try {
            JsonObjectWrapper jSONObjectWrapper = new JsonObjectWrapper(this.activity.responseText);
            // Without an Action field, or with any other value, nothing further happens.
            if (jSONObjectWrapper.has("Action")) {
                if (jSONObjectWrapper.getString("Action").equals("0")) {
                    this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseText);
                    this.activity.showErrorDialog();
                } else if (jSONObjectWrapper.getString("Action").equals("5")) {
                    this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseText);
                    DashboardHelper.resetAndRestartApp(this.activity.message);
                } else if (jSONObjectWrapper.getString("Action").equals("1")) {
                    // The message is saved on the activity but not displayed by this branch.
                    this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseText);
                    // progressDialog must be set by now; if it is null, the exception goes to the
                    // catch below and the error dialog appears instead of onReportSuccess.
                    this.activity.progressDialog.dismiss();
                    this.activity.onReportSuccess();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.showErrorDialog();
        }
    }
}
