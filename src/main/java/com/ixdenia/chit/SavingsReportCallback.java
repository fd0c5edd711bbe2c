/*
 * Handles the savings report reply for SaingsReportActivity. It closes the loading dialog and
 * resets the activity's items list, then serializes the body back to a JSON string. It checks the
 * Action code for the "0" error and "5" restart cases, and otherwise parses the data array into
 * row maps. A non-empty list becomes a new ChitChatReport adapter on the activity's recycler view;
 * an empty one shows the activity's error view with the server message.
 */
package com.ixdenia.chit;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import helpers.LoadingDialog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A callback for handling responses from a web service.
 */
public final class SavingsReportCallback implements Callback<Object> {

    /**
     * The response, items, errorMessage, report and recyclerView fields used below all belong to
     * this activity.
     */
    public final SaingsReportActivity activity;
    public SavingsReportCallback(SaingsReportActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResponse(Call<Object> call, Response<Object> res) {
        try {
            LoadingDialog.getInstance().dismissInfo();
            activity.response = "";
            // Items are reset before parsing, so rows from an earlier reply never mix into this
            // one.
            activity.items = new ArrayList<HashMap<String, String>>();
            activity.response = RestClient.createGson().toJson(res.body());
            DashboardHelper.getJsonString("Action",activity.response);
            // This inner try lets a reply that cannot be read as an object fall through to data
            // parsing instead of ending the handler.
            try{
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.response);
                if(jsonObject.has("Action")){
                    // Both early returns skip building the adapter and the empty-list error view.
                    if(jsonObject.getString("Action").equals("0")){
                        activity.errorMessage = DashboardHelper.getJsonString("message",activity.response);
                        DashboardHelper.showError(activity.errorMessage);// display error data to the user
                        return;
                    }
                    if(jsonObject.getString("Action").equals("5")){
                        activity.errorMessage = DashboardHelper.getJsonString("message",activity.response);
                        DashboardHelper.resetAndRestartApp(activity.errorMessage);
                        return;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data",activity.response);
            if(jsonArray != null && jsonArray.length() > 0){
                HashMap<String, String> chat = new HashMap<String, String>();
                for(int i=0;i<jsonArray.length();i++){
                    JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(jsonArray,i);
                    chat = RestClient.createGson().fromJson(obj.toString(),new SavingsMapTypeToken().getType());
                    activity.items.add(chat);
                }
            }

            // Any code other than "0" or "5", including a missing Action, reaches here. For
            // example, one row in data gives a one-item report.
            if(activity.items != null && activity.items.size() > 0){
                activity.report = new ChitChatReport(activity, activity.items);
                activity.recyclerView.setAdapter(activity.report);
                // The no-op listener is set after setAdapter, so clicks on report rows do nothing.
                activity.report.listener = new NoOpItemClickListener();
            }else{
                // An empty data array counts as an error, and the reply's message is handed to the
                // activity's own error display.
                activity.errorMessage = DashboardHelper.getJsonString("message",activity.response);
                activity.showError();// display error data to the user
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // On a network failure only the dialog is closed; items and the recycler view are left as
        // they were.
        LoadingDialog.getInstance().dismissInfo();
    }
}
