/*
 * Handles one page of login history for LoginHistoryActivity. It resets the activity's item lists,
 * stores the re-serialized body as successString, dismisses the info alert and branches on Action.
 * For "1" it turns each "data" object into a map and removes an empty trailing map from the
 * adapter if one is there. It then clears the loading flags and appends each new map with its own
 * insert notification. For "5" it hands the message to JsonUtils, and any other value shows the
 * error dialog. A failed call dismisses the alert and shows that dialog too.
 */
package app.listeners;

import app.ui3.LoginHistoryAdapter;
import com.ixdenia.Common.RestClient;
import com.ixdenia.LoginHistoryActivity;
import helpers.AlertHelper;
import helpers.JsonUtils;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginHistoryCallback implements Callback<Object> {

    public final LoginHistoryActivity activity;

    public LoginHistoryCallback(LoginHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        LoginHistoryActivity loginHistoryActivity = activity;

        try {
            String responseBody;
            String actionValue;
            String messageBody;

            // Both lists are replaced, so filteredItems holds only this page's rows when they are
            // appended below.
            loginHistoryActivity.historyItems = new ArrayList();
            loginHistoryActivity.filteredItems = new ArrayList();
            loginHistoryActivity.successString = RestClient.getGson().toJson(response.body());

            AlertHelper.getInstance().dismissInfo();
            responseBody = loginHistoryActivity.successString;
            actionValue = JsonUtils.getJsonString("Action", responseBody);

            if (actionValue.equals("1")) {
                JsonArrayWrapper dataArray;
                JsonObjectWrapper successObj;

                dataArray = JsonUtils.getJsonArrayFromString("data", loginHistoryActivity.successString);

                HashMap loginRecordMap = new HashMap();
                for (int i = 0; i < dataArray.length(); i++) {
                    successObj = JsonUtils.getJsonObjectAt(dataArray, i);
                    // Each object is re-serialized and read with LoginHistoryTypeToken's type,
                    // which gives a HashMap keyed by the JSON field names.
                    loginRecordMap = (HashMap) RestClient.getGson().fromJson(successObj.toString(), new LoginHistoryTypeToken().getType());
                    loginHistoryActivity.filteredItems.add(loginRecordMap);
                }

                LoginHistoryActivity loginHistoryAct = loginHistoryActivity;
                loginHistoryAct.historyAdapter.loading = false;
                // With three visible rows the last index is 2. Only an empty map at that position
                // is removed, and notifyItemRemoved reports that one position.
                int removedLastIndex = loginHistoryAct.historyAdapter.visibleItems.size() - 1;
                HashMap<String, String> mapAtRemovedIndex = loginHistoryAct.historyAdapter.visibleItems.get(removedLastIndex);
                if (mapAtRemovedIndex != null && mapAtRemovedIndex.isEmpty()) {
                    loginHistoryAct.historyAdapter.visibleItems.remove(removedLastIndex);
                    loginHistoryAct.historyAdapter.notifyItemRemoved(removedLastIndex);
                }

                loginHistoryAct.isLoading = false;
                // Both flags are cleared after every successful response, however many rows it
                // brought.
                loginHistoryAct.hasMorePages = false;

                // Append the new page to the adapter
                LoginHistoryAdapter historyAdapter = loginHistoryAct.historyAdapter;
                ArrayList<HashMap<String, String>> list = loginHistoryAct.filteredItems;
                for (HashMap<String, String> map : list) {
                    historyAdapter.visibleItems.add(map);
                    // Each row is reported at its new last index right after it is added. With
                    // five rows already shown, the first new row is reported at index 5.
                    historyAdapter.notifyItemInserted(historyAdapter.visibleItems.size() - 1);
                }
            } else if (actionValue.equals("5")) {
                messageBody = loginHistoryActivity.successString;

                loginHistoryActivity.errorMessage = JsonUtils.getJsonString("message", messageBody);

                // A JsonUtils instance is built with the activity before the static call, and the
                // instance itself is not kept.
                new JsonUtils(loginHistoryActivity);
                JsonUtils.resetAndRestartApp(loginHistoryActivity.errorMessage);
            } else {
                messageBody = loginHistoryActivity.successString;

                loginHistoryActivity.errorMessage = JsonUtils.getJsonString("message", messageBody);
                // errorMessage is set first because showErrorDialog takes no arguments.
                loginHistoryActivity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        AlertHelper.getInstance().dismissInfo();
        // Here errorMessage is not set, so the dialog runs with whatever value the field already
        // holds.
        activity.showErrorDialog();
    }
}
