/*
 * Callback for the reply that follows OTP confirmation: it stores the body as a JSON string on the
 * activity, closes the loading dialog and branches on "Action". Code "1" dismisses
 * confirmOtpSheet, keeps the server message and finishes the request; "5" restarts the app with
 * the message; any other code shows it as an error.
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

public final class ResultResponseHandler implements Callback<Object> {
    public final RequestApprovalActivity activity;
    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        RequestApprovalActivity act = this.activity;
        try {
            // Any exception thrown in this block is caught below and only printed, so a malformed
            // reply produces no message for the user.
            act.response = RestClient.createGson().toJson(response.body());
            DialogManager.getInstance().dismissInfo();
            String action = DashboardHelper.getJsonString("Action", act.response);
            if (action.equals("1")) {
                act.confirmOtpSheet.dismiss();
                act.message = new JsonObjectWrapper(act.response).getString("message");
                act.finishRequest();
                // The success path always ends in a NullPointerException, which the catch below logs.
                throw null;
            } else if (action.equals("5")) {
                act.message = DashboardHelper.getJsonString("message", act.response);
                act.utils.resetAndRestartApp(act.message);
            } else {
                act.message = DashboardHelper.getJsonString("message", act.response);
                act.utils.showError(act.message);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }

    public ResultResponseHandler(RequestApprovalActivity activity) {
        this.activity = activity;
    }
}
