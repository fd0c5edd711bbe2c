/*
 * Handles the report-load call for AccessoriesReportActivity and writes its results into that
 * activity's fields. Both outcomes first hide the activity's loader, and a failed call shows the
 * error dialog. A response body is turned back into JSON text, stored in responseText, and
 * branched on its Action value. "0" shows the message as an error, "5" resets and restarts the app
 * with the message, and "1" shows the message as a success and then renders the decoded data
 * through showReport.
 */
package com.ixdenia.accessories;

import com.google.android.gms.measurement.internal.a1;
import com.ixdenia.Common.RestClient;

import java.util.HashMap;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class AccessoriesLoadCallback implements Callback<Object> {
    public final AccessoriesReportActivity activity;

    public AccessoriesLoadCallback(AccessoriesReportActivity accessoriesReportActivity) {
        this.activity = accessoriesReportActivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        AccessoriesReportActivity.hideLoader(this.activity);
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        AccessoriesReportActivity.hideLoader(this.activity);
        // The already decoded body is re-serialized with createGson().toJson, so the string
        // helpers below can read its fields by name.
        this.activity.responseText = RestClient.createGson().toJson(response.body());
        try {
            JsonObjectWrapper jSONObjectWrapper = new JsonObjectWrapper(this.activity.responseText);
            // A missing Action, or any value other than 0, 5 or 1, leaves the screen as it is,
            // with only the loader hidden.
            if (jSONObjectWrapper.has("Action")) {
                if (jSONObjectWrapper.getString("Action").equals("0")) {
                    this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseText);
                    this.activity.showErrorDialog();
                } else if (jSONObjectWrapper.getString("Action").equals("5")) {
                    this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseText);
                    DashboardHelper.resetAndRestartApp(this.activity.message);
                } else if (jSONObjectWrapper.getString("Action").equals("1")) {
                    this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseText);
                    DialogManager.getInstance().showSuccess(this.activity, this.activity.message, "", "Ok", new a1());
                    JsonObjectWrapper data = new JsonObjectWrapper(this.activity.responseText).getObject("data");
                    this.activity.reportData = new HashMap();
                    int i = 0;
                    while (i < data.getArray().length()) {
                        this.activity.reportData = (HashMap) RestClient.createGson().fromJson(data.toString(), new AccessoriesItemMapTypeToken().getType());
                        i++;
                    }
                    this.activity.showReport(this.activity.reportData, null);
                }
            }
        } catch (Exception e) {
            // Parse errors are only printed here; unlike the submit callback, no error dialog
            // follows.
            e.printStackTrace();
        }
    }
}
