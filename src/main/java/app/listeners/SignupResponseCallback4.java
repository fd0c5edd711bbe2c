/*
 * Retrofit callback for the SingupNew sign-up step. It re-serializes the body and closes the
 * activity's dialog before branching. On Action 1 it closes the Aadhaar dialog and opens the email
 * OTP dialog. On 5 it passes the message to DashboardHelper.resetAndRestartApp, and on 0 or any
 * other code it shows the message through showError. Network failures show the Throwable's text
 * the same way after dismissing progress.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.SingupNew;

import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the sign-up response: on success closes the current dialog and
 * opens the next one, otherwise shows the returned message.
 */
public final class SignupResponseCallback4 implements Callback<Object> {
    private final SingupNew activity;

    public SignupResponseCallback4(SingupNew activity) { this.activity = activity; }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", activity.responseBody);
            // The dialog is dismissed before the Action check, so it closes on every reply that
            // parses.
            activity.dialog.dismiss();

            if (action.equals("1")) {
                // On success the message is stored but not shown, and the flow moves on to the
                // email OTP dialog.
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                JsonObjectWrapper ReferJSONObject = new JsonObjectWrapper(activity.responseBody);
                activity.aadhaarDialog.dismiss();
                activity.showEmailOtp(activity.emailDialog);
            } else if (action.equals("0")) {
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showError();
            } else if (action.equals("5")) {
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.resetAndRestartApp(activity.errorMessage);
            } else {
                activity.errorMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showError();
            }
        } catch (Exception e) {
            // A parse or UI failure here is only logged, and no dialog is shown.
            e.printStackTrace();
        }
    }

    @Override public void onFailure(Call<Object> call, Throwable t) {
        activity.errorMessage = t.toString();
        try {
            SingupNew.dismissProgress(activity);
            activity.showError();
        } catch (Exception ep) { ep.printStackTrace(); }
    }
}
