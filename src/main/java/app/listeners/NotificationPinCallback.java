/*
 * Handles the notification pin processing response. It stores the re-serialized body on the
 * activity, dismisses the progress dialog and branches on Action. Every branch first copies the
 * response message to the activity. Then "1" shows a success alert, "0" and unknown values show
 * the error dialog, "5" hands the message to JsonUtils, and "2" only stores the message. A failed
 * call stores the Throwable's text as the message, dismisses progress and shows the error dialog.
 */
package app.listeners;

import app.crop.DialogCallback;
import com.ixdenia.Common.RestClient;
import com.ixdenia.NotificationPinProcessActivity;
import helpers.AlertHelper;
import helpers.JsonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for notification pin processing API call.
 */
public final class NotificationPinCallback implements Callback<Object> {

    public final NotificationPinProcessActivity activity;

    public NotificationPinCallback(NotificationPinProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        NotificationPinProcessActivity npActivity = activity;
        try {

            npActivity.responseBody = "";
            npActivity.responseBody = RestClient.getGson().toJson(response.body());

            // The dialog is dismissed after the body is stored but before Action is read, so every
            // Action value finds it already closed.
            npActivity.progressDialog.dismiss();

            String action = JsonUtils.getJsonString("Action", npActivity.responseBody);

            if (action.equals("1")) {
                npActivity.message = JsonUtils.getJsonString("message", npActivity.responseBody);
                AlertHelper.getInstance().showSuccess(npActivity, "", npActivity.message, "", new DialogCallback());
            } else if (action.equals("0")) {
                npActivity.message = JsonUtils.getJsonString("message", npActivity.responseBody);
                npActivity.showErrorDialog();
            } else if (action.equals("5")) {
                npActivity.message = JsonUtils.getJsonString("message", npActivity.responseBody);
                JsonUtils.resetAndRestartApp(npActivity.message);
            } else if (action.equals("2")) {
                npActivity.message = JsonUtils.getJsonString("message", npActivity.responseBody);
            } else {
                npActivity.message = JsonUtils.getJsonString("message", npActivity.responseBody);
                npActivity.showErrorDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // Throwable.toString gives the exception's class name as well as its message, and that
        // text becomes the message shown in the dialog.
        String message = t.toString();
        activity.message = message;
        try {
            NotificationPinProcessActivity.dismissProgress(activity);
            activity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
