/*
 * Handles the Retrofit reply to the PIN process request. The body is turned back into JSON text
 * and kept on the activity, and its Action field picks the outcome. Action 1 shows the message in
 * a success dialog, and Action 5 restarts the app with it. Action 2 only stores the message.
 * Action 0 or any other value stores it and shows the activity's error dialog. A network failure
 * stores the throwable's text as the message and shows the same error dialog.
 */
package app.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PinProcessActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PinProcessCallback implements Callback<Object> {
    public final PinProcessActivity activity;

    public PinProcessCallback(PinProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        PinProcessActivity activity = this.activity;
        try {
            // response is reset first, so if serialization throws, the activity holds an empty
            // string rather than the previous reply.
            activity.response = "";
            activity.response = RestClient.createGson().toJson(response.body());
            activity.progressDialog.dismiss();
            String jsonString = DashboardHelper.getJsonString("Action", activity.response);
            if (jsonString.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                // Success returns early so the error dialog at the end of the method is not shown.
                DialogManager.getInstance().showSuccess(activity, "", activity.message, "Ok", new app.ui.ProgressDismissListener());
                return;
            }
            if (jsonString.equals("0")) {
                activity.message = DashboardHelper.getJsonString("message", activity.response);
            } else if (jsonString.equals("5")) {
                String message = DashboardHelper.getJsonString("message", activity.response);
                activity.message = message;
                DashboardHelper.resetAndRestartApp(message);
                return;
            } else if (jsonString.equals("2")) {
                // Action 2 stores the message but returns before showErrorDialog, so nothing is
                // shown from this method.
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                return;
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.response);
            }
            activity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        String error = t.toString();
        PinProcessActivity activity = this.activity;
        activity.message = error;
        try {
            PinProcessActivity.dismissProgress(activity);
            activity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
