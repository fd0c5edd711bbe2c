/*
 * Handles the reply to the referral enrollment request sent by ReferralClickListener. The body
 * becomes JSON text in responseBody, and its Action field picks the path. "1" keeps the message
 * and opens the OTP sheet when otp_status is "1", and otherwise shows the retry dialog. "5" hands
 * the message to resetAndRestartApp, and any other value shows the error dialog. A network failure
 * clears the loading state and shows the error dialog.
 */
package app.scheme;

import android.util.Log;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.schemes.SchemeActivity;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SchemeOtpCallback implements Callback<Object> {
    public final SchemeActivity activity;

    public SchemeOtpCallback(SchemeActivity activity) {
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
            // Shared activity fields are reset so nothing from an earlier reply carries into this
            // one.
            activity.message = "";
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            activity.status = DashboardHelper.getJsonString("Action", activity.responseBody);
            Log.d("schemeres", activity.responseBody + "");
            if (activity.status.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                String status = DashboardHelper.getJsonString("Action", activity.responseBody);
                activity.loadingDialog.dismiss();
                if (status.equals("1")) {
                    JsonObjectWrapper json = new JsonObjectWrapper(activity.responseBody);
                    // A missing otp_status, or any value other than "1", leads to the retry
                    // dialog.
                    if (json.has("otp_status") && json.getString("otp_status").equals("1")) {
                        // activity.otpSheet is the sheet handed to showOtpSheet.
                        activity.showOtpSheet(activity.otpSheet);
                    } else {
                        activity.showRetryDialog();
                    }
                }
            } else if (activity.status.equals("5")) {
                activity.loadingDialog.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else {
                activity.loadingDialog.dismiss();
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            // Exceptions are printed, and the error dialog appears for them.
            e.printStackTrace();
            activity.showErrorDialog();
        }
    }
}
