/*
 * Handles the reply to a notification PIN request by its Action field. 1 means success and returns
 * quietly, and 5 hands the message to resetAndRestartApp. 0 or any other value shows the error
 * dialog with the reply's message, while a network failure uses the throwable's text as the
 * message.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.NotificationPinProcessActivity;

import app.prefs.DashboardHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotificationPinCallback2 implements Callback<Object> {
    public final NotificationPinProcessActivity activity;

    public NotificationPinCallback2(NotificationPinProcessActivity notificationPinProcessActivity) {
        this.activity = notificationPinProcessActivity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Object> call, Throwable th) {
        NotificationPinProcessActivity notificationPinProcessActivity = this.activity;
        // The throwable's text replaces message before the dialog is shown; an exception from the
        // dismissal or the dialog is only printed.
        notificationPinProcessActivity.message = th.toString();
        try {
            NotificationPinProcessActivity.dismissProgress(notificationPinProcessActivity);
            notificationPinProcessActivity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Object> call, Response<Object> response) {
        NotificationPinProcessActivity notificationPinProcessActivity = this.activity;
        try {
            // Conversion and the Action read happen before the progress dismissal, so if either
            // throws, the progress stays shown and the exception is only printed.
            notificationPinProcessActivity.responseBody = "";
            notificationPinProcessActivity.responseBody = RestClient.getInstance().toJson(response.body());
            String jsonString = DashboardHelper.getJsonString("Action", notificationPinProcessActivity.responseBody);
            NotificationPinProcessActivity.dismissProgress(notificationPinProcessActivity);
            if (jsonString.equals("1")) {
                return;
            }
            if (jsonString.equals("0")) {
                notificationPinProcessActivity.message = DashboardHelper.getJsonString("message", notificationPinProcessActivity.responseBody);
            } else if (jsonString.equals("5")) {
                notificationPinProcessActivity.message = DashboardHelper.getJsonString("message", notificationPinProcessActivity.responseBody);
                DashboardHelper.resetAndRestartApp(notificationPinProcessActivity.message);
                return;
            } else {
                notificationPinProcessActivity.message = DashboardHelper.getJsonString("message", notificationPinProcessActivity.responseBody);
            }
            notificationPinProcessActivity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
