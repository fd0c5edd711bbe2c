/*
 * Handles the server reply to an OTP or approval request from RequestApprovalActivity. On Action
 * "1", it shows the reply message, keeps any "txnid", and uses "otp_status" to choose between
 * opening the OTP sheet with a timer and finishing the request. Action "5" resets and restarts the
 * app with the message, and any other code shows the message as an error. A failed call only
 * dismisses the info dialog.
 */
package app.approval;

import com.ixdenia.Common.RestClient;
import com.ixdenia.requestapproval.RequestApprovalActivity;

import app.prefs.AppUtils;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpRequestCallback implements Callback<Object> {
    public final RequestApprovalActivity requestApprovalActivity;

    public OtpRequestCallback(RequestApprovalActivity requestApprovalActivity) {
        this.requestApprovalActivity = requestApprovalActivity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {

        RequestApprovalActivity activity = this.requestApprovalActivity;

        try {
            // The raw reply is kept in activity.response, and the JSON object below is parsed
            // again from that field.
            String json = activity.response = RestClient.createGson().toJson(response.body());
            DialogManager.getInstance().dismissInfo();
            String action = AppUtils.getJsonString("Action", json);
            if (action.equals("1")) {
                // txnId is reset before the check, so a reply without "txnid" leaves it empty
                // instead of keeping an earlier id.
                activity.txnId = new String();
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.response);
                activity.message = jsonObject.getString("message");
                activity.messageView.setText(jsonObject.getString("message"));
                if (jsonObject.has("txnid")) {
                    activity.txnId = jsonObject.getString("txnid");
                }

                // Only an otp_status of "1" opens the OTP sheet. Any other value, or no otp_status
                // key at all, finishes the request directly.
                if (jsonObject.has("otp_status")) {
                    if (jsonObject.getString("otp_status").equals("1")) {
                        activity.showDialogWithTimer(activity.otpSheet);
                    } else {
                        activity.finishRequest();
                    }
                } else {
                    activity.finishRequest();
                }

                DialogManager.getInstance().dismissInfo();
                return;
            }

            // Both non-success branches store the server message first. "5" passes it to the
            // reset-and-restart call, and any other code, such as "0", shows it as an error.
            if (action.equals("5")) {
                activity.message = AppUtils.getJsonString("message", json);
                activity.utils.resetAndRestartApp(activity.message);
            } else {
                activity.message = AppUtils.getJsonString("message", json);
                activity.utils.showError(activity.message);
            }
        } catch (Exception e) {
            // A parse failure, such as a reply without "message", is only printed, so the screen
            // stays as it was.
            e.printStackTrace();
        }

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }
}
