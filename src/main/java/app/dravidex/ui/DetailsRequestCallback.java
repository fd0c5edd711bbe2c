/*
 * Handles the reply that loads operators for DetailsRequestActivity. The body is turned back into
 * a JSON string. An Action of 5 restarts the app and an Action of 0 shows the server message, and
 * both return at once. Otherwise each operator entry becomes a map in operatorList, which is
 * stored as the session operators before the info dialog closes, so they are in place when
 * loadStatusTypes runs. Parse failures and network failures both close the info dialog and reopen
 * the search dialog.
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

public final class DetailsRequestCallback implements Callback<Object> {
    public final DetailsRequestActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        final DetailsRequestActivity detailsActivity = this.activity;

        try {
            detailsActivity.responseJson = "";
            final String json = detailsActivity.responseJson = RestClient.createGson().toJson(response.body());
            JsonObjectWrapper jsonObject;

            String message;
            try {
                jsonObject = new JsonObjectWrapper(json);
                if(jsonObject.has("Action")) {
                    boolean isRestart = jsonObject.getString("Action").equals("5");

                    // Returning here skips the operator parsing, dismissInfo and loadStatusTypes
                    // below.
                    if(isRestart) {
                        message = DashboardHelper.getJsonString("message", detailsActivity.responseJson);
                        DashboardHelper.resetAndRestartApp(message);
                        return;
                    }

                    if(jsonObject.getString("Action").equals("0")) {
                        message = DashboardHelper.getJsonString("message", detailsActivity.responseJson);
                        DashboardHelper.showError(message);
                        return;
                    }
                }
            } catch (Exception e) {
                // A body that is not a JSON object is only logged; parsing still tries the
                // operator array, and a failure there goes to the outer catch.
                e.printStackTrace();
            }

            // Parse the operator list and keep it in the session
            detailsActivity.operatorList = new ArrayList<>();
            JsonArrayWrapper operators = DashboardHelper.getJsonArrayFromString("operator", detailsActivity.responseJson);
            new HashMap<>();
            for(int i = 0; i < operators.length(); ++i) {
                jsonObject = DashboardHelper.getJsonObjectAt(operators, i);
                // Each entry is parsed from its string form into HashMap<String, Object> through
                // DetailsMapType.
                HashMap map = (HashMap) RestClient.createGson().fromJson(jsonObject.toString(), new DetailsMapType().getType());
                detailsActivity.operatorList.add(map);
            }

            // The session keeps the same list object as operatorList, not a copy.
            AppSession.getInstance().operators = detailsActivity.operatorList;
            DialogManager.getInstance().dismissInfo();
            DetailsRequestActivity.loadStatusTypes(detailsActivity);
        } catch(Exception e) {
            // Any parse failure lands here, before dismissInfo has run, so the info dialog is
            // closed here and the search dialog opens again.
            e.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            detailsActivity.showSearchDialog();
        }

    }

    public DetailsRequestCallback(DetailsRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // Unlike DetailsDataCallback, no message is stored before the search dialog reopens.
        DialogManager.getInstance().dismissInfo();
        this.activity.showSearchDialog();
    }

}
