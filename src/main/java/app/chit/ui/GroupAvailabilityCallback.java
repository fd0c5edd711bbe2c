/*
 * Handles the reply to a group-availability request. It hides the wait dialog, turns the response
 * body back into a JSON string kept on the screen object, and branches on that string's Action
 * field. When Action is 1 and the data array has entries, each element is decoded into a map, the
 * list is shared through SessionStore and bound to the recycler view through a new GroupAdapter2.
 * An empty or missing array shows No Groups Found instead. Action 5 passes the server message to
 * resetAndRestartApp, and any other value shows that message.
 */
package app.chit.ui;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import app.listeners.SessionStore;

import com.ixdenia.Common.RestClient;
import com.ixdenia.chit.ChitGroupAvailablity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public final class GroupAvailabilityCallback implements retrofit2.Callback<Object> {
    public final ChitGroupAvailablity availability;

    public GroupAvailabilityCallback(ChitGroupAvailablity availability) {
        this.availability = availability;
    }

    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // A network failure only hides the wait dialog; no message is shown and the current list
        // stays as it was.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        ChitGroupAvailablity groupAvailablity = this.availability;
        try {
            DialogManager.getInstance().dismissInfo();
            groupAvailablity.groupTitle = "";
            // groupTitle ends up holding the whole response as JSON text, which every later lookup
            // parses again.
            groupAvailablity.groupTitle = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", groupAvailablity.groupTitle);
            String dialogMsg;
            if (action.equals("1")) {
                JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("data", groupAvailablity.groupTitle);
                // A null array and an empty one are handled the same way: the message is stored
                // and showProgressDialog presents it.
                if (array == null || array.length() <= 0) {
                    dialogMsg = "No Groups Found";
                    groupAvailablity.dialogMessage = dialogMsg;
                    groupAvailablity.showProgressDialog();
                } else {
                    groupAvailablity.availabilityList = new ArrayList<>();
                    new HashMap();
                    for (int j = 0; j < array.length(); j++) {
                        JsonObjectWrapper object = DashboardHelper.getJsonObjectAt(array, j);
                        Type type = new GroupListTypeToken().getType();
                        HashMap<String, String> map = (HashMap) RestClient.createGson().fromJson(object.toString(), type);
                        groupAvailablity.availabilityList.add(map);
                    }
                    SessionStore.getInstance().groupList = groupAvailablity.availabilityList;
                    // The adapter receives the SessionStore reference, which is the same list that
                    // was just built.
                    groupAvailablity.dialogListener = new GroupAdapter2(groupAvailablity, SessionStore.getInstance().groupList);
                    groupAvailablity.listRecyclerView.setAdapter(groupAvailablity.dialogListener);
                    groupAvailablity.dialogListener.notifyDataSetChanged();
                }
            } else {
                if (!action.equals("5")) {
                    dialogMsg = DashboardHelper.getJsonString("message", groupAvailablity.groupTitle);
                    groupAvailablity.dialogMessage = dialogMsg;
                    groupAvailablity.showProgressDialog();
                } else {
                    String message = DashboardHelper.getJsonString("message", groupAvailablity.groupTitle);
                    groupAvailablity.dialogMessage = message;
                    DashboardHelper.resetAndRestartApp(message);
                }
            }
        } catch (Exception exception) {
            // Any parsing or view error is only printed, so the screen keeps its previous state.
            exception.printStackTrace();
        }
    }
}
