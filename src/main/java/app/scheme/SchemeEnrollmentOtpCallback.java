/*
 * Handles the reply to SchemeEnrollmentActivity's OTP request. Progress is hidden, and the body is
 * stored as JSON text in rawResponse. Action "1" only keeps the message and hides progress, "5"
 * sends the message to resetAndRestartApp, and any other value shows the error. A network failure
 * clears message and shows the error.
 */
package app.scheme;

import android.util.Log;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.schemes.SchemeEnrollmentActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SchemeEnrollmentOtpCallback implements Callback<Object> {
    public final SchemeEnrollmentActivity activity;

    public SchemeEnrollmentOtpCallback(SchemeEnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        SchemeEnrollmentActivity.hideProgress(this.activity);
        this.activity.message = "";
        this.activity.showError();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        SchemeEnrollmentActivity activity = this.activity;
        try {
            SchemeEnrollmentActivity.hideProgress(activity);
            // message and rawResponse are shared with the activity, so they are reset before this
            // reply is read.
            activity.message = "";
            activity.rawResponse = "";
            activity.rawResponse = RestClient.createGson().toJson(response.body());
            activity.action = DashboardHelper.getJsonString("Action", activity.rawResponse);
            Log.d("schemeres", activity.rawResponse + "");
            // On success nothing is shown; only activity.message is updated.
            if (activity.action.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.rawResponse);
                String status = DashboardHelper.getJsonString("Action", activity.rawResponse);
                SchemeEnrollmentActivity.hideProgress(activity);
            } else if (activity.action.equals("5")) {
                SchemeEnrollmentActivity.hideProgress(activity);
                activity.message = DashboardHelper.getJsonString("message", activity.rawResponse);
                DashboardHelper dashboardHelper = activity.helper;
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                SchemeEnrollmentActivity.hideProgress(activity);
                activity.message = DashboardHelper.getJsonString("message", activity.rawResponse);
                activity.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
