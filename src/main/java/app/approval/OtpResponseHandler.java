/*
 * Handles the reply to an OTP-related request for the approval screen: the body is turned into a
 * JSON string on the activity and dispatched on "Action". On success it shows the message and
 * records an optional transaction id, then either opens the OTP sheet with a timer or finishes the
 * request outright. Codes "5" and others restart the app or show an error.
 */
package app.approval;

import com.ixdenia.Common.RestClient;
import com.ixdenia.requestapproval.RequestApprovalActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpResponseHandler implements Callback<Object> {
    public final RequestApprovalActivity activity;

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        RequestApprovalActivity act = this.activity;
        try {
            act.response = RestClient.createGson().toJson(response.body());
            DialogManager.getInstance().dismissInfo();
            String action = DashboardHelper.getJsonString("Action", act.response);
            if (action.equals("1")) {
                // txnId is reset first, so a reply without "txnid" never leaves an id from an
                // earlier transaction in place.
                act.txnId = new String();
                JsonObjectWrapper jsonWrapper = new JsonObjectWrapper(act.response);
                act.messageView.setText(jsonWrapper.getString("message"));
                if (jsonWrapper.has("txnid")) {
                    act.txnId = jsonWrapper.getString("txnid");
                }
                // The OTP sheet opens only when otp_status is present and exactly "1"; a missing
                // key or any other value goes straight to finishRequest.
                if (jsonWrapper.has("otp_status") && jsonWrapper.getString("otp_status").equals("1")) {
                    act.showDialogWithTimer(act.otpSheet);
                } else {
                    act.finishRequest();
                }
                DialogManager.getInstance().dismissInfo();
            } else if (action.equals("5")) {
                act.message = DashboardHelper.getJsonString("message", act.response);
                act.utils.resetAndRestartApp(act.message);
            } else {
                act.message = DashboardHelper.getJsonString("message", act.response);
                act.utils.showError(act.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }

    public OtpResponseHandler(RequestApprovalActivity activity) {
        this.activity = activity;
    }
}
