/*
 * Retrofit callback for the DTH connections circle request. The response body is serialised back
 * to JSON, and its Action field decides the path. For Action 1, a list of key-value pairs is built
 * from the circle array, stored in the shared SessionStore, and then the activity is asked to load
 * providers. For Action 0, the server message is shown in the activity's error dialog, and for
 * Action 5 the message goes to JsonUtils.showActionMessage. Any other Action value does nothing
 * beyond hiding the progress indicator.
 */
package app.listeners;

import apputils.AlertHelper;
import apputils.JsonUtils;

import com.ixdenia.Common.RestClient;
import com.ixdenia.DthConnectionsActivity;
import com.ixdenia.model.KeyValuePair;

import java.util.ArrayList;

import json.JsonArrayWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DthConnectionsCallback2 implements Callback<Object> {
    public final DthConnectionsActivity activity;

    public DthConnectionsCallback2(DthConnectionsActivity dthconnectionsactivity) {
        activity = dthconnectionsactivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // On a network failure only the progress indicator is hidden and no message is shown.
        AlertHelper.getInstance().hideProgress();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            AlertHelper.getInstance().hideProgress();
            activity.responseJson = "";
            // The list is replaced rather than cleared, so a list handed to SessionStore by an
            // earlier response keeps its contents.
            activity.setUpItems = new ArrayList<KeyValuePair>();
            activity.responseJson = RestClient.createGson().toJson(response.body());
            String s = JsonUtils.getString("Action", activity.responseJson);
            if (s.equals("1")) {
                JsonArrayWrapper jsonarraywrapper = JsonUtils.getArray("circle", activity.responseJson);
                for (int i = 0; i < jsonarraywrapper.length(); i++) {
                    KeyValuePair item = new KeyValuePair();
                    // the other circle fields are read but not kept
                    jsonarraywrapper.getObject(i).getString("state_id");
                    // Each pair uses code as its key and state_name as its value. An empty circle
                    // array stores an empty list and still loads providers.
                    item.key = jsonarraywrapper.getObject(i).getString("code");
                    item.value = jsonarraywrapper.getObject(i).getString("state_name");
                    jsonarraywrapper.getObject(i).getString("state_code");
                    jsonarraywrapper.getObject(i).getString("eStatus");
                    jsonarraywrapper.getObject(i).getString("circle");
                    activity.setUpItems.add(item);
                }

                SessionStore.getInstance().circleList = activity.setUpItems;
                activity.loadProviders();
            } else
            if (s.equals("0"))
            {
                activity.errorMessage = JsonUtils.getString("message", activity.responseJson);
                activity.showErrorDialog();
            } else
            if (s.equals("5"))
            {
                activity.errorMessage = JsonUtils.getString("message", activity.responseJson);
                JsonUtils.showActionMessage(activity.errorMessage);
            }
        }
        catch (Exception exception) {
            // Any parsing error is only logged; the progress indicator has already been hidden by
            // then.
            exception.printStackTrace();
        }
    }
}
