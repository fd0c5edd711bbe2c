/*
 * Handles a Retrofit reply for MemberDetailsEditActivity. It serializes the body back to JSON in
 * responseBody, reads its Action code and message, and branches on the code. "1" closes the OTP
 * sheet and shows success, "5" shows the restart message, "0" shows the error dialog, and any
 * other code shows the message as an OTP error. A network failure, or any exception while parsing,
 * puts the error text in responseMessage, hides progress and shows the error dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.MemberDetailsEditActivity;

import app.util.JsonUtils;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteResponseHandler implements Callback<Object> {
    public final MemberDetailsEditActivity activity;

    public DeleteResponseHandler(MemberDetailsEditActivity memberDetailsEditActivity) {
        this.activity = memberDetailsEditActivity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MemberDetailsEditActivity activity = this.activity;
        try {
            // responseBody is cleared first so that a throw from toJson leaves it empty rather
            // than holding the previous reply.
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            activity.responseMessage = "";
            String responseAction = new JsonObjectWrapper(activity.responseBody).getString("Action");
            activity.responseMessage = JsonUtils.getJsonValue("message", activity.responseBody);
            if (responseAction.equals("1")) {
                activity.otpSheet.dismiss();
                activity.showSuccessDialog();
            } else if (responseAction.equals("5")) {
                activity.progressDialog.dismiss();
                JsonUtils.showRestartMessage(activity.responseMessage = JsonUtils.getJsonValue("message", activity.responseBody));
            } else if (responseAction.equals("0")) {
                activity.progressDialog.dismiss();
                activity.responseMessage = JsonUtils.getJsonValue("message", activity.responseBody);
                activity.showErrorDialog();
            } else {
                activity.progressDialog.dismiss();
                activity.responseMessage = JsonUtils.getJsonValue("message", activity.responseBody);
                activity.showOtpError(activity.responseMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.responseMessage = e.toString();
            MemberDetailsEditActivity.hideProgress(activity);
            activity.showErrorDialog();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        String th2 = th.toString();
        MemberDetailsEditActivity activity = this.activity;
        activity.responseMessage = th2;
        MemberDetailsEditActivity.hideProgress(activity);
        activity.showErrorDialog();
    }
}
