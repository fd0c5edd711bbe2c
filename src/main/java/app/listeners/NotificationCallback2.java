/*
 * Retrofit callback for a notification request. It closes the activity's progress dialog and
 * routes on the Action field: 1 calls loadNotifications, 5 only stores the message in lastMessage,
 * and any other value stores the message and shows the error dialog.
 */
package app.listeners;

import apputils.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.NotificationActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NotificationCallback2 implements Callback<Object> {
    public final NotificationActivity activity;

    public NotificationCallback2(NotificationActivity notificationactivity) {
        activity = notificationactivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // A network failure shows the error dialog without updating lastMessage.
        activity.progressDialog.dismiss();
        activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            activity.lastResponse = RestClient.createGson().toJson(response.body());
            activity.progressDialog.dismiss();
            String s = JsonUtils.getString("Action", activity.lastResponse);
            if (s.equals("1"))
            {
                activity.loadNotifications();
            } else
            if (s.equals("5"))
            {
                // For Action 5 the message is kept, but nothing is shown to the user here.
                activity.lastMessage = JsonUtils.getString("message", activity.lastResponse);
            } else
            {
                activity.lastMessage = JsonUtils.getString("message", activity.lastResponse);
                activity.showErrorDialog();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
