/*
 * Handles the reply to a notification read request for a notification adapter. The body is
 * serialised to JSON in owner.tag and the loader is dismissed. The reply's count, or an empty
 * string when it is absent, is saved as notification_count before the Action code is acted on: 1
 * opens the target screen, 5 only stores the message, and any other code stores it and shows the
 * error dialog. An exception while handling goes to onFailure, which dismisses the loader and
 * shows the error dialog.
 */
package app.ui3;

import android.util.Log;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;

public final class NotificationCountCallback implements Callback<Object> {
    public final NotificationAdapter owner;

    public NotificationCountCallback(NotificationAdapter owner) {
        this.owner = owner;
    }

    public void onResponse(Call<Object> call, Response<Object> response) {

        JsonObjectWrapper jsonObjectWrapper;
        String Action;
        try {


            owner.tag = RestClient.createGson().toJson(response.body());
            Log.d("reposneforread", owner.tag + "");
            jsonObjectWrapper = new JsonObjectWrapper(owner.tag);


            owner.loader.dismiss();

                    // Set before Action is read, so it becomes "update" on every reply that parses
                    // this far.
                    DashboardHelper.pendingUrl = "update";
                    Action = DashboardHelper.getJsonString("Action",owner.tag);

            boolean hasCountKey = jsonObjectWrapper.has("count");
            if (hasCountKey) {
                owner.preferences.putText("notification_count", jsonObjectWrapper.getString("count"));
            }
            else {
                owner.preferences.putText("notification_count", "");
            }
            if (Action.equals("1")) {

                owner.openTargetScreen();

            }
            else if(Action.equals("5"))
            {
                owner.dialogMessage = DashboardHelper.getJsonString("message",owner.tag);
            }
            else {
                owner.dialogMessage = DashboardHelper.getJsonString("message",owner.tag);

                owner.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, e);
        }
    }

    public void onFailure(Call<Object> call, Throwable t) {
        owner.loader.dismiss();
        owner.showErrorDialog();
    }
}
