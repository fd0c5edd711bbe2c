/*
 * Handles the reply to a notification request for NotificationActivity, closing the AlertHelper
 * info dialog on every path. Action "1" clears the local "data" table and reloads the list. Action
 * "5" passes the message to JsonUtils.resetAndRestartApp. Other values hide the no-data text and
 * show the error dialog.
 */
package app.listeners;

import app.util.AlertHelper;
import app.util.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.NotificationActivity;
import android.view.View;

public final class NotificationCallback implements retrofit2.Callback<Object> {
    public final NotificationActivity activity;

    @Override // retrofit2.Callback
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        NotificationActivity notificationActivity = this.activity;
        AlertHelper.getInstance().dismissInfo();
        // The throwable's message, which can be null, becomes lastMessage before the error dialog
        // is shown.
        notificationActivity.lastMessage = t.getMessage();
        notificationActivity.showErrorDialog();
    }

    @Override // retrofit2.Callback
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        String jsonString;
        NotificationActivity notificationActivity = this.activity;
        try {
            notificationActivity.lastResponse = RestClient.createGson().toJson(response.body());
            AlertHelper.getInstance().dismissInfo();
            jsonString = JsonUtils.getJsonString("Action", notificationActivity.lastResponse);
            if (jsonString.equals("1")) {
                // A delete with a null where clause removes every row of "data" before
                // loadNotifications runs.
                notificationActivity.localStore.database.delete("data", null, null);
                notificationActivity.loadNotifications();
            } else if (jsonString.equals("5")) {
                notificationActivity.lastMessage = JsonUtils.getJsonString("message", notificationActivity.lastResponse);
                JsonUtils.resetAndRestartApp(notificationActivity.lastMessage);
            } else {
                notificationActivity.lastMessage = JsonUtils.getJsonString("message", notificationActivity.lastResponse);
                notificationActivity.noDataText.setVisibility(View.GONE);
                notificationActivity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlertHelper.getInstance().dismissInfo();
            notificationActivity.showErrorDialog();
        }
    }

    public NotificationCallback(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }
}
