/*
 * Loads LapActivity's operator list from a Retrofit reply. After dismissing the wait dialog and
 * storing the body as JSON text, it stops on "Action" "5" (reset and restart with the message) or
 * "0" (show the message as an error). Otherwise it parses the "operator" array into maps,
 * publishes them on AppSession, adds each "network" value to the activity's networkNames and calls
 * loadLapDetails. A failed read of the array, or a failed call, ends in showMessageDialog.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.LapActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AlertHelper;
import utils.JsonUtils;

public final class LapCallback implements Callback<Object> {
    public final LapActivity activity;

    public LapCallback(LapActivity lapActivity) {
        this.activity = lapActivity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            LapActivity lapActivity = this.activity;
            AlertHelper.getInstance().dismissInfo();
            lapActivity.responseBody = "";
            lapActivity.responseBody = RestClient.createGson().toJson(response.body());
            try {
                JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(lapActivity.responseBody);
                // A missing "Action" key or any other value falls through to operator parsing. A
                // parse failure in this block is printed and also falls through.
                if (jsonObjectWrapper.has("Action")) {
                    if (jsonObjectWrapper.getString("Action").equals("5")) {
                        String jsonString = JsonUtils.getJsonString("message", lapActivity.responseBody);
                        JsonUtils.resetAndRestartApp(jsonString);
                        return;
                    } else if (jsonObjectWrapper.getString("Action").equals("0")) {
                        String jsonString2 = JsonUtils.getJsonString("message", lapActivity.responseBody);
                        JsonUtils.showError(jsonString2);
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A new list is made on every reply, so operators from an earlier reply are
                // dropped rather than merged.
                lapActivity.operatorList = new ArrayList<>();
                JsonArrayWrapper jsonArrayWrapper = null;
                try {
                    jsonArrayWrapper = new JsonObjectWrapper(lapActivity.responseBody).getArray("operator");
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                // If reading "operator" threw, the wrapper is still null. The message dialog is
                // shown and loadLapDetails is not called.
                if (jsonArrayWrapper == null) {
                    lapActivity.showMessageDialog();
                    return;
                }
                new HashMap<>();
                for (int i = 0; i < jsonArrayWrapper.length(); i++) {
                    JsonObjectWrapper jsonObjectAt = JsonUtils.getJsonObjectAt(jsonArrayWrapper, i);
                    // Each element is turned back into a string and parsed by Gson into a HashMap.
                    // With Gson's default handling, numbers in it come back as Double.
                    HashMap map = (HashMap) RestClient.createGson().fromJson(jsonObjectAt.toString(), new HashMapTypeToken().getType());
                    lapActivity.operatorList.add(map);
                }
                // AppSession receives the same list object as the activity, not a copy.
                AppSession.getInstance().operators = lapActivity.operatorList;
                if (AppSession.getInstance().operators != null && AppSession.getInstance().operators.size() > 0) {
                    for (int i2 = 0; i2 < AppSession.getInstance().operators.size(); i2++) {
                        // networkNames is appended to and not cleared here. Two replies with 3
                        // operators each leave 6 names.
                        lapActivity.networkNames.add(AppSession.getInstance().operators.get(i2).get("network"));
                    }
                }
                lapActivity.loadLapDetails();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // The wait dialog is closed before the message dialog on this path too.
        AlertHelper.getInstance().dismissInfo();
        this.activity.showMessageDialog();
    }
}
