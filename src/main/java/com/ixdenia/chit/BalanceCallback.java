/*
 * Handles the balance reply for ChitGroupActivity. The body is turned back into a JSON string kept
 * in the activity's response field, and its Action code picks a branch. On "1", the toolbar shows
 * the name and amount, and the data rows are parsed, sorted, saved and shown. On "5", the app is
 * reset and restarted with the server message. Any other code shows that message as an error.
 */
package com.ixdenia.chit;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import helpers.LoadingDialog;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A callback for handling responses from a web service.
 */
public final class BalanceCallback implements Callback<Object> {

    /**
     * All results land in this activity's own fields and views rather than being returned.
     */
    public final ChitGroupActivity activity;
    public BalanceCallback(ChitGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> res) {
        try {
            // The dialog is dismissed first, so it is gone even if parsing below throws.
            LoadingDialog.getInstance().dismissInfo();
            activity.response = "";
            // Later steps read the JSON text through DashboardHelper, so the body is serialized to
            // a string first.
            activity.response = RestClient.createGson().toJson(res.body());
            String action = DashboardHelper.getJsonString("Action",activity.response);
            if(action.equals("1")){
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.response);
                // For name "Gold" and amount "5000", the title reads "Gold- ₹ 5000".
                activity.toolbarTitle.setText(jsonObject.getString("name") + "- \u20b9 " + jsonObject.getString("amount"));
                JsonArrayWrapper jsonArray = DashboardHelper.getJsonArrayFromString("data",activity.response);
                activity.chatRows = new ArrayList<HashMap<String, String>>();
                // With a missing or empty data array, chatRows stays an empty list and nothing is
                // saved or shown.
                if(jsonArray != null && jsonArray.length() > 0){
                    activity.chatRows = new ArrayList<HashMap<String, String>>();
                    HashMap<String, String> chat = new HashMap<String, String>();
                    for(int i=0;i<jsonArray.length();i++){
                        JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(jsonArray,i);
                        chat = RestClient.createGson().fromJson(obj.toString(),new BalanceMapTypeToken().getType());
                        activity.chatRows.add(chat);
                    }
                    // Rows are sorted before saving, so the copy stored under "loadchatdata" and
                    // the shown list share the IdComparator order.
                    Collections.sort(activity.chatRows, new ChitGroupActivity.IdComparator());
                    activity.saveChats("loadchatdata",activity.chatRows);
                    activity.showChats();
                }
            }else if(action.equals("5")){
                activity.lang = DashboardHelper.getJsonString("message",activity.response);
                DashboardHelper.resetAndRestartApp(activity.lang);
            }else{
                activity.lang = DashboardHelper.getJsonString("message",activity.response);
                DashboardHelper.showError(activity.lang);// display error data to the user
            }
        } catch (Exception e) {
            // Errors are only printed and nothing is shown to the user; fields written before the
            // failure keep their new values.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // On a network failure only the dialog is closed; the activity's data and views are left
        // as they were.
        LoadingDialog.getInstance().dismissInfo();
    }
}
