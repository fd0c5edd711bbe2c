/*
 * Handles the notification request for NotificationActivity. A reply is serialized to JSON text in
 * lastResponse, the info dialog is closed, and the Action value chooses the next step. A network
 * failure puts the exception message into lastMessage and shows the same error dialog.
 */
package app.listeners;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.NotificationActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotificationResponseCallback implements Callback<Object> {
    public final NotificationActivity activity;

    public NotificationResponseCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            activity.lastResponse = RestClient.createGson().toJson(response.body());
            // The dialog closes before Action is read, so it closes for every reply that
            // serializes, whichever branch follows.
            DialogManager.getInstance().dismissInfo();
            String status = DashboardHelper.getJsonString("Action", activity.lastResponse);
            // Action "1" loads the list. Action "5" shows the message and restarts the app.
            // Any other value shows the error dialog.
            if (status.equals(String.valueOf(1))) activity.loadNotifications();
            else if (status.equals(String.valueOf(5))) {
                activity.lastMessage = DashboardHelper.getJsonString("message", activity.lastResponse);
                DashboardHelper.resetAndRestartApp(activity.lastMessage);
            } else {
                activity.lastMessage = DashboardHelper.getJsonString("message", activity.lastResponse);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            // Errors are printed only; lastResponse may already hold the new body.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
        // Shows the error dialog using the failure's message.
        activity.lastMessage = throwable.getMessage();
        activity.showErrorDialog();
    }
}
