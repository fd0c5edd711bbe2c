/*
 * Loads the scheme list for SchemeMainPageActivity. The body is turned back into JSON text and
 * kept in activity.schemeName, and its Action field picks the path. On "1" every object in the
 * data array becomes a HashMap in schemeDetails. That list is saved to preferences under
 * schemedetails, and one row is added per saved entry using its text value. Other Action values
 * report the message in different ways, and a network failure only closes the info dialog.
 */
package app.scheme;

import android.util.Log;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import com.ixdenia.Common.RestClient;
import com.ixdenia.schemes.SchemeMainPageActivity;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SchemeMainPageCallback implements Callback<Object> {
    public final SchemeMainPageActivity activity;

    public SchemeMainPageCallback(SchemeMainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        SchemeMainPageActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            activity.schemeName = "";
            // A new list is made each time, so entries from an earlier reply are not saved again.
            activity.schemeDetails = new ArrayList<>();
            activity.schemeName = RestClient.createGson().toJson(response.body());
            Log.d("SCHEMEREPONSE", activity.schemeName + "");
            String status = DashboardHelper.getJsonString("Action", activity.schemeName);
            if (status.equals("1")) {
                JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", activity.schemeName);
                // A missing or empty data array still saves the empty list, and then no rows are
                // added.
                if (dataArray != null && dataArray.length() > 0) {
                    HashMap<String, Object> dataMap = new HashMap<>();
                    for (int i = 0; i < dataArray.length(); ++i) {
                        JsonObjectWrapper json = DashboardHelper.getJsonObjectAt(dataArray, i);
                        dataMap = RestClient.createGson().fromJson(json.toString(), new MainPageMapType().getType());
                        HashMap<String, Object> data = dataMap;
                        activity.schemeDetails.add((HashMap) data);
                    }
                }
                // Rows are built from the list read back from preferences rather than from
                // schemeDetails, so row i matches index i of the stored list; loadPrefListAlt is
                // called again for each check and each row.
                DashboardHelper.saveMapList(activity.schemeDetails, "schemedetails", activity);
                if (DashboardHelper.loadPrefListAlt(activity, "schemedetails") != null &&
                        DashboardHelper.loadPrefListAlt(activity, "schemedetails").size() > 0) {
                    for (int i = 0; i < DashboardHelper.loadPrefListAlt(activity, "schemedetails").size(); ++i) {
                        // Each entry's text value must be a String; any other type fails the cast,
                        // and the catch below prints the exception.
                        activity.addSchemeRow(i, (String) ((HashMap) DashboardHelper.loadPrefListAlt(activity, "schemedetails").get(i)).get("text"));
                    }
                }
            } else if (status.equals("5")) {
                activity.errorText = DashboardHelper.getJsonString("message", activity.schemeName);
                new DashboardHelper(activity);
                DashboardHelper.resetAndRestartApp(activity.errorText);
            } else if (status.equals("0")) {
                activity.errorText = DashboardHelper.getJsonString("message", activity.schemeName);
                DashboardHelper.showError(activity.errorText);
            } else if (status.equals("6")) {
                activity.errorText = DashboardHelper.getJsonString("message", activity.schemeName);
            } else {
                activity.errorText = DashboardHelper.getJsonString("message", activity.schemeName);
                activity.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
