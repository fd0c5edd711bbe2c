/*
 * Turns the members list reply into a list of maps and shows it. On Action "1", each object in the
 * data array is converted by Gson into a HashMap<String, Object>. The maps are collected in the
 * activity's groupList, shared through session.SessionStore and drawn by showGroupList. Action "5"
 * resets and restarts the app with the message, and "0" passes the message to
 * DashboardHelper.showError. Any other value except "6" opens the activity's error dialog.
 */
package app.chit.ui;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.chit.ChitMembersActivity;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

public final class MembersListCallback implements retrofit2.Callback<Object> {
    public final ChitMembersActivity activity;

    public MembersListCallback(ChitMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        ChitMembersActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseBody = "";
            // groupList is replaced before parsing, so a reply that is not "1" leaves it empty
            // rather than holding old rows.
            activity.groupList = new ArrayList<>();
            activity.responseBody = RestClient.createGson().toJson(response.body());
            String jsonString = DashboardHelper.getJsonString("Action", activity.responseBody);
            if (jsonString.equals("1")) {
                JsonArrayWrapper jSONArray = DashboardHelper.getJsonArrayFromString("data", activity.responseBody);
                // A null or empty data array still reaches showGroupList, with an empty list.
                if (jSONArray != null && jSONArray.length() > 0) {
                    new HashMap();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JsonObjectWrapper optJSONObject = DashboardHelper.getJsonObjectAt(jSONArray, i);
                        // Each object is turned back into a string and parsed with
                        // MembersMapTypeToken's type, so every row becomes a map whose values stay
                        // as Object.
                        HashMap hashMap = (HashMap) RestClient.createGson().fromJson(optJSONObject.toString(), new MembersMapTypeToken().getType());
                        activity.groupList.add(hashMap);
                    }
                }
                // The session holds the same list object as the activity, so later changes to it
                // show in both places.
                session.SessionStore.getInstance().groupItems = activity.groupList;
                activity.showGroupList();
            } else if (jsonString.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.resetAndRestartApp(activity.message);
            } else if (jsonString.equals("0")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.showError(activity.message);
            } else if (jsonString.equals("6")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.getJsonString("name", activity.responseBody);
                DashboardHelper.getJsonString("number", activity.responseBody);
            } else {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
