/*
 * Retrofit callback that loads PIN options for the notification PIN screen. For Action "1" it
 * turns each object in the "data" array into a LinkedHashMap, saves the list under "pinoption" and
 * shows the options. Action "0" and unknown codes show an error dialog, "5" resets and restarts
 * the app, and "2" only keeps the message. Parsing and network failures put the exception text in
 * the message, close the progress indicator and show the error dialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.NotificationPinProcessActivity;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class PinOptionsCallback implements Callback<Object> {

    public final NotificationPinProcessActivity activity;

    public PinOptionsCallback(NotificationPinProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());
            // Progress is closed before parsing; the catch block also calls dismissProgress in
            // case an exception comes before this line.
            activity.progressDialog.dismiss();
            // A null list is saved under "pinoption" before the action is read, so the stored
            // value is replaced on every reply that gets this far.
            JsonUtils.saveMapList(null, "pinoption", activity);
            activity.options = new ArrayList();
            String action = JsonUtils.getJsonString("Action", activity.responseBody);

            if (action.equals("1")) {
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.responseBody);
                activity.message = JsonUtils.getJsonString("message", activity.responseBody);
                // Without a "data" key, the empty list is still saved and the options are still
                // shown.
                if (jsonObject.has("data")) {

                    JsonArrayWrapper jsonArray = JsonUtils.getJsonArrayFromString("data", activity.responseBody);
                    new LinkedHashMap<>();

                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JsonObjectWrapper jsonObjectFromArray = JsonUtils.getJsonObjectAt(jsonArray, i);
                        // PinOptionsTypeToken supplies the generic map type, so Gson builds a
                        // LinkedHashMap that keeps the keys in JSON order.
                        LinkedHashMap map = (LinkedHashMap) RestClient.createGson().fromJson(jsonObjectFromArray.toString(), new PinOptionsTypeToken().getType());
                        activity.options.add(map);
                    }
                }
                JsonUtils.saveMapList(activity.options, "pinoption", activity);
                NotificationPinProcessActivity.showPinOptions(activity);
            } else if (action.equals("0")) {
                activity.message = JsonUtils.getJsonString("message", activity.responseBody);
                activity.showErrorDialog();
            } else if (action.equals("5")) {
                activity.message = JsonUtils.getJsonString("message", activity.responseBody);
                JsonUtils.resetAndRestartApp(activity.message);
            } else if (action.equals("2")) {
                // Code 2 stores the message but shows nothing.
                activity.message = JsonUtils.getJsonString("message", activity.responseBody);
            } else {
                activity.message = JsonUtils.getJsonString("message", activity.responseBody);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.message = e.toString();
            try {
                NotificationPinProcessActivity.dismissProgress(activity);
                activity.showErrorDialog();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        activity.message = t.toString();
        try {
            NotificationPinProcessActivity.dismissProgress(activity);
            activity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
