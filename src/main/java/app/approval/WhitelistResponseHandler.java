/*
 * Retrofit callback for the whitelist request: it stores the serialized body on the activity,
 * closes the loading dialog and dispatches on the "Action" field. On success it shows the server
 * message in the OTP text view and keeps any "txnid" as transactionId. It then opens the OTP sheet
 * when otp_status is "1" and the retry dialog otherwise. Code "5" restarts the app and any other
 * code shows an error.
 */
package app.approval;

import com.ixdenia.Common.RestClient;
import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WhitelistResponseHandler implements Callback<Object> {
    public final WhitelistApprovalActivity activity;
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        WhitelistApprovalActivity act = this.activity;
        try {
            act.responseBody = RestClient.createGson().toJson(response.body());
            DialogManager.getInstance().dismissInfo();
            String action = DashboardHelper.getJsonString("Action", act.responseBody);
            if (action.equals("1")) {
                // transactionId is cleared before parsing, so a reply without "txnid" leaves it
                // empty rather than holding an earlier id.
                act.transactionId = new String();
                JsonObjectWrapper jsonWrapper = new JsonObjectWrapper(act.responseBody);
                act.otpMessageText.setText(jsonWrapper.getString("message"));
                if (jsonWrapper.has("txnid")) {
                    act.transactionId = jsonWrapper.getString("txnid");
                }
                if (jsonWrapper.has("otp_status") && jsonWrapper.getString("otp_status").equals("1")) {
                    act.showOtpSheet(act.otpSheet);
                } else {
                    act.showRetryDialog();
                }
                DialogManager.getInstance().dismissInfo();
            } else if (action.equals("5")) {
                act.responseMessage = DashboardHelper.getJsonString("message", act.responseBody);
                act.appUtils.resetAndRestartApp(act.responseMessage);
            } else {
                act.responseMessage = DashboardHelper.getJsonString("message", act.responseBody);
                act.appUtils.showError(act.responseMessage);
            }
        } catch (Exception e) {
            // Any exception from serialization, parsing or the UI calls is only printed, with
            // nothing shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }

    public WhitelistResponseHandler(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }
}
