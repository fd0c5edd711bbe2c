/*
 * Handles the server reply to a details-data request on DetailsRequestActivity. It closes the info
 * dialog and turns the reply body back into a JSON string, then stops early when Action is 5
 * (restart) or 0 (error). Otherwise each entry of the data array becomes a map in the activity's
 * dataItems, and that list is also published as the session status list. The status_type of each
 * entry then fills statusTypes, and the session operators fill networks; each list ends with an
 * Others entry. A failed call stores the error text and reopens the search dialog.
 */
package app.dravidex.ui;

import app.listeners.AppSession;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.lapu.DetailsRequestActivity;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DetailsDataCallback implements Callback<Object> {
    /**
     * Activity whose fields this callback overwrites; set once in the constructor.
     */
    public final DetailsRequestActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        final DetailsRequestActivity detailsActivity = this.activity;
        DialogManager.getInstance().dismissInfo();
        // The previous reply, message and items are cleared first, so a reply that returns early
        // leaves no stale data from an earlier call.
        detailsActivity.responseJson = "";
        detailsActivity.message = "";
        detailsActivity.dataItems = new ArrayList<>();
        // Gson writes the decoded body back out as a JSON string so the helpers below can look
        // keys up in it; the string is also kept on the activity.
        String json = detailsActivity.responseJson = RestClient.createGson().toJson(response.body());

        try {
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(json);
            if(jsonObject.has("Action")) {
                // Action 5 restarts the app with the server's message and returns, so none of the
                // lists below are built.
                if(jsonObject.getString("Action").equals("5")) {
                    String message = DashboardHelper.getJsonString("message", detailsActivity.responseJson);
                    DashboardHelper.resetAndRestartApp(message);
                    return;
                }

                if(jsonObject.getString("Action").equals("0")) {
                    String message = DashboardHelper.getJsonString("message", detailsActivity.responseJson);
                    DashboardHelper.showError(message);
                    return;
                }
            }
        } catch (Exception e) {
            // A body that is not a JSON object only gets logged here, and the code goes on to read
            // the data array anyway.
            e.printStackTrace();
        }

        JsonArrayWrapper data = DashboardHelper.getJsonArrayFromString("data", detailsActivity.responseJson);
        new HashMap<>();

        for(int i = 0; i < data.length(); ++i) {
            JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(data, i);
            // DetailsDataMapType supplies the HashMap<String, Object> target type, so each entry
            // is parsed from its string form into a map.
            HashMap map = (HashMap) RestClient.createGson().fromJson(item.toString(), new DetailsDataMapType().getType());
            detailsActivity.dataItems.add(map);
        }

        // The session list is the same list object as dataItems, not a copy, so a change to one
        // shows in the other.
        AppSession.getInstance().statusList = detailsActivity.dataItems;
        // Others is appended only when at least one entry arrived, so an empty data array adds
        // nothing. Two entries with status_type A and B add A, B, Others.
        if(AppSession.getInstance().statusList != null && AppSession.getInstance().statusList.size() > 0) {
            for(int i = 0; i < AppSession.getInstance().statusList.size(); ++i) {
                detailsActivity.statusTypes.add(AppSession.getInstance().statusList.get(i).get("status_type"));
            }

            detailsActivity.statusTypes.add("Others");
        }

        // Networks come from AppSession operators, which DetailsRequestCallback fills; if none are
        // stored yet, networks gets nothing, not even Others.
        if(AppSession.getInstance().operators != null && AppSession.getInstance().operators.size() > 0) {
            for(int i = 0; i < AppSession.getInstance().operators.size(); ++i) {
                detailsActivity.networks.add(AppSession.getInstance().operators.get(i).get("network"));
            }

            detailsActivity.networks.add("Others");
        }

    }

    public DetailsDataCallback(DetailsRequestActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed call closes the info dialog and shows the error.
     */
    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
        // The message is set before showSearchDialog runs, so the error text is already in place
        // when the dialog opens.
        this.activity.message = throwable.toString();
        this.activity.showSearchDialog();
    }

}
