/*
 * Handles the pin options reply for PinProcessActivity. The body becomes JSON text, the progress
 * dialog closes, null is saved under "pinoption", and Action decides the outcome. For Action 1,
 * each object in data becomes an ordered map, the list is saved under "pinoption" and the options
 * popup is shown. Other values store the message and then show an error, restart the app, or for 2
 * do nothing more.
 */
package app.listeners;

import app.prefs.DashboardHelper;
import com.ixdenia.Common.RestClient;
import com.ixdenia.PinProcessActivity;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class PinProcessResponseCallback implements Callback<Object> {
    public final PinProcessActivity activity;

    public PinProcessResponseCallback(PinProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            activity.response = "";
            activity.response = RestClient.createGson().toJson(response.body());
            activity.progressDialog.dismiss();
            // null is saved under the key before parsing; the real list is saved only after every
            // item is read.
            DashboardHelper.saveMapList(null, "pinoption", activity);
            activity.optionList = new ArrayList<>();
            String message = DashboardHelper.getJsonString("Action", activity.response);
            if (message.equals(String.valueOf(1))) {
                JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(activity.response);
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                // Without a data key the list stays empty, yet it is still saved and the popup
                // still shown.
                if (jsonObjectWrapper.has("data")) {
                    JsonArrayWrapper jsonArrayWrapper = DashboardHelper.getJsonArrayFromString("data", activity.response);
                    LinkedHashMap<String, Object> ssPrices = new LinkedHashMap<>();
                    for (int i = 0; i < jsonArrayWrapper.length(); i++) {
                        JsonObjectWrapper jsonObject = DashboardHelper.getJsonObjectAt(jsonArrayWrapper, i);
                        // The token supplies the LinkedHashMap<String, Object> type, so each map
                        // keeps the JSON key order. Gson reads numbers in such a map as Double.
                        LinkedHashMap map = RestClient.createGson().fromJson(jsonObject.toString(), new PinOptionTypeToken().getType());
                        activity.optionList.add(map);
                    }
                }
                DashboardHelper.saveMapList(activity.optionList, "pinoption", activity);
                PinProcessActivity.showPopupOptions(activity);
            } else if (message.equals(String.valueOf(0))) {
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                activity.showErrorDialog();
            } else if (message.equals(String.valueOf(5))) {
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else if (message.equals(String.valueOf(2))) {
                // Action 2 only stores the message; no dialog or popup follows.
                activity.message = DashboardHelper.getJsonString("message", activity.response);
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.response);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // toString includes the exception class name as well as its message.
        activity.message = throwable.toString();
        try {
            // Errors while dismissing or showing the dialog are printed rather than passed back to
            // Retrofit.
            PinProcessActivity.dismissProgress(activity);
            activity.showErrorDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
