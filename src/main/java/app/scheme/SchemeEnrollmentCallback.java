/*
 * Handles the reply to a SchemeEnrollmentActivity request. Progress is hidden first, and the body
 * is turned back into a JSON string stored in rawResponse. Its Action field picks the path. "1"
 * keeps the message and opens the OTP sheet when otp_status is "1", and otherwise shows success
 * and refreshes. "5" passes the message to resetAndRestartApp, and any other value shows the
 * error. A network failure clears message and shows the error.
 */
package app.scheme;

import android.util.Log;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.schemes.SchemeEnrollmentActivity;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SchemeEnrollmentCallback implements Callback<Object> {
    public final SchemeEnrollmentActivity activity;

    public SchemeEnrollmentCallback(SchemeEnrollmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        SchemeEnrollmentActivity.hideProgress(this.activity);
        // message is emptied so no earlier reply's text is left in it when showError runs.
        this.activity.message = "";
        this.activity.showError();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        SchemeEnrollmentActivity activity = this.activity;
        try {
            SchemeEnrollmentActivity.hideProgress(activity);
            // Both shared fields are reset before this reply is read.
            activity.message = "";
            activity.rawResponse = "";
            activity.rawResponse = RestClient.createGson().toJson(response.body());
            activity.action = DashboardHelper.getJsonString("Action", activity.rawResponse);
            Log.d("schemeres", activity.rawResponse + "");
            if (activity.action.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.rawResponse);
                String status = DashboardHelper.getJsonString("Action", activity.rawResponse);
                activity.progressDialog.dismiss();
                if (status.equals("1")) {
                    JsonObjectWrapper json = new JsonObjectWrapper(activity.rawResponse);
                    // otp_status is optional: if it is missing, or holds any value other than "1",
                    // the success path runs instead of the OTP sheet.
                    if (json.has("otp_status") && json.getString("otp_status").equals("1")) {
                        // activity.bottomSheet is the sheet handed to showOtpSheet.
                        activity.showOtpSheet(activity.bottomSheet);
                    } else {
                        activity.showSuccessAndRefresh();
                    }
                }
            } else if (activity.action.equals("5")) {
                activity.progressDialog.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.rawResponse);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.progressDialog.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.rawResponse);
                activity.showError();
            }
        } catch (Exception e) {
            // Exceptions are printed and an error dialog is shown for them.
            e.printStackTrace();
            activity.showError();
        }
    }
}
