/*
 * Retrofit callback for the whitelist approval screen: it turns the reply back into JSON on the
 * activity, dismisses the DialogManager info dialog and branches on the reply's "Action" field.
 * Action "1" closes the OTP sheet and shows the message in the retry dialog. Action "5" hands the
 * message to the reset-and-restart call, and any other value shows it as an error.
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

@SuppressWarnings("CallToPrintStackTrace")
public final class ResponseCallback implements Callback<Object> {
    public final WhitelistApprovalActivity activity;

    public ResponseCallback(WhitelistApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // On a transport failure only the info dialog is dismissed; responseBody and
        // responseMessage keep their old values.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        WhitelistApprovalActivity activity = this.activity;
        try {
            // response.body() is re-encoded with the client's Gson so the string helpers below can
            // read fields by name.
            activity.responseBody = RestClient.createGson().toJson(response.body());
            DialogManager.getInstance().dismissInfo();
            String action = DashboardHelper.getJsonString("Action", activity.responseBody);
            if (action.equals("1")) {
                activity.otpSheet.dismiss();
                JsonObjectWrapper wrapper = new JsonObjectWrapper(activity.responseBody);
                activity.responseMessage = wrapper.getString("message");
                activity.showRetryDialog();
                DialogManager.getInstance().dismissInfo();
            } else if (action.equals("5")) {
                activity.responseMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper appUtils = activity.appUtils;
                DashboardHelper.resetAndRestartApp(activity.responseMessage);
            } else {
                activity.responseMessage = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper appUtils = activity.appUtils;
                DashboardHelper.showError(activity.responseMessage);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
