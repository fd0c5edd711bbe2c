/*
 * Handles the server reply to a whitelist approval request. On Action "1", it keeps the message,
 * closes the bottom sheet, shows the message in the OTP text view, stores any "txnid", and opens
 * either the OTP sheet or a retry dialog. Action "5" resets and restarts the app with the message,
 * and any other code shows it as an error. A failed call only dismisses the info dialog.
 */
package app.approval;

import com.ixdenia.Common.RestClient;
import com.ixdenia.requestapproval.WhitelistApprovalActivity;

import app.prefs.AppUtils;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WhitelistResponseCallback implements Callback<Object> {

    public final WhitelistApprovalActivity whitelistActivity;

    public WhitelistResponseCallback(WhitelistApprovalActivity whitelistActivity) {

        this.whitelistActivity = whitelistActivity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {

        WhitelistApprovalActivity activity = this.whitelistActivity;
        try {
            String json = activity.responseBody = RestClient.createGson().toJson(response.body());
            DialogManager.getInstance().dismissInfo();
            String action = AppUtils.getJsonString("Action", json);
            if (action.equals("1")) {
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.responseBody);
                activity.responseMessage = jsonObject.getString("message");
                // The bottom sheet closes before the OTP sheet or retry dialog opens, so the two
                // sheets are not on screen together.
                activity.bottomSheetDialog.dismiss();
                activity.otpMessageText.setText(jsonObject.getString("message"));
                // Unlike the request screen's callback, transactionId is not cleared first, so a
                // reply without "txnid" keeps the id from an earlier reply.
                if (jsonObject.has("txnid")) {
                    activity.transactionId = jsonObject.getString("txnid");
                }

                // A missing otp_status opens the OTP sheet just as "1" does. Any other present
                // value shows the retry dialog instead.
                if (jsonObject.has("otp_status")) {
                    if (!jsonObject.getString("otp_status").equals("1")) {
                        activity.showRetryDialog();
                    } else {
                        activity.showOtpSheet(activity.otpSheet);
                    }
                } else {
                    activity.showOtpSheet(activity.otpSheet);
                }

                DialogManager.getInstance().dismissInfo();
                return;
            }

            if (action.equals("5")) {
                activity.responseMessage = AppUtils.getJsonString("message", json);
                activity.appUtils.resetAndRestartApp(activity.responseMessage);
            } else {
                activity.responseMessage = AppUtils.getJsonString("message", json);
                activity.appUtils.showError(activity.responseMessage);
            }
        } catch (Exception e) {
            // A failure such as a missing "message" key is only printed. If it happens after the
            // bottom sheet closed, no follow-up sheet opens.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }
}
