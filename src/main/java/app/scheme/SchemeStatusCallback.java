/*
 * Handles a SchemeActivity reply whose success needs no screen change. The body becomes JSON text
 * in responseBody, and Action picks the path. "1" stores the message and clears loading, "5" hands
 * the message to resetAndRestartApp, and any other value shows the error dialog. A network
 * failure, or any exception while handling the reply, also ends in the error dialog.
 */
package app.scheme;

import android.util.Log;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.schemes.SchemeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SchemeStatusCallback implements Callback<Object> {
    public final SchemeActivity activity;

    public SchemeStatusCallback(SchemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        SchemeActivity.dismissLoading(this.activity);
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        SchemeActivity activity = this.activity;
        try {
            SchemeActivity.dismissLoading(activity);
            // Shared activity fields are reset before this reply is read.
            activity.message = "";
            activity.responseBody = "";
            // Gson turns the parsed body back into text so getJsonString can read its fields by
            // name.
            activity.responseBody = RestClient.createGson().toJson(response.body());
            activity.status = DashboardHelper.getJsonString("Action", activity.responseBody);
            Log.d("schemeres", activity.responseBody + "");
            if (activity.status.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                String status = DashboardHelper.getJsonString("Action", activity.responseBody);
                SchemeActivity.dismissLoading(activity);
            } else if (activity.status.equals("5")) {
                SchemeActivity.dismissLoading(activity);
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper dashboardHelper = activity.helper;
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                SchemeActivity.dismissLoading(activity);
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showErrorDialog();
        }
    }
}
