/*
 * Parses the poster metadata response. After dismissing the progress dialog it re-serializes the
 * body with Gson and turns the "status", "type" and "role" arrays into lists of string maps. Each
 * list is saved to preferences under its own key and read back. Display names are then collected
 * from each reloaded list before the activity is asked to load posters. Any exception is caught
 * and printed, so a failed step ends the handler before loadPosters runs.
 */
package app.poster.ui;

import android.util.Log;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.posterdata.PosterActivity;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public final class PosterDataCallback implements retrofit2.Callback<Object> {
    public final PosterActivity activity;

    public PosterDataCallback(PosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();

            activity.responseBody = "";
            activity.responseBody = RestClient.createGson().toJson(response.body());

            Log.d("posterdata", "" + activity.responseBody);

            // The three row lists are recreated for each response, so rows from an earlier
            // response are dropped.
            activity.posterRows = new ArrayList<>();
            activity.posterRowsCopy = new ArrayList<>();
            activity.posterRowsExtra = new ArrayList<>();
            HashMap<String, String> posterRow = new HashMap<>();

            JsonArrayWrapper statusArray = DashboardHelper.getJsonArrayFromString("status", activity.responseBody);
            for (int i = 0; i < statusArray.length(); i++) {
                JsonObjectWrapper statusObject = statusArray.getObject(i);
                posterRow = (HashMap<String, String>) RestClient.createGson().fromJson(statusObject.toString(), new PosterStatusTypeToken().getType());

                activity.posterRows.add(posterRow);
            }

            // Status rows are saved before the type and role arrays are parsed, so they are kept
            // even if a later array fails.
            activity.savePrefList("posterstatusarray", activity.posterRows);

            HashMap<String, String> posterTypeRow = new HashMap<>();

            JsonArrayWrapper typeArray = DashboardHelper.getJsonArrayFromString("type", activity.responseBody);
            for (int i = 0; i < typeArray.length(); i++) {
                JsonObjectWrapper typeObject = typeArray.getObject(i);
                posterTypeRow = (HashMap<String, String>) RestClient.createGson().fromJson(typeObject.toString(), new PosterTypeTypeToken().getType());

                activity.posterRowsCopy.add(posterTypeRow);
            }

            HashMap<String, String> posterRoleRow = new HashMap<>();

            JsonArrayWrapper roleArray = DashboardHelper.getJsonArrayFromString("role", activity.responseBody);
            for (int i = 0; i < roleArray.length(); i++) {
                JsonObjectWrapper roleObject = roleArray.getObject(i);
                posterRoleRow = (HashMap<String, String>) RestClient.createGson().fromJson(roleObject.toString(), new PosterRoleTypeToken().getType());

                activity.posterRowsExtra.add(posterRoleRow);
            }

            // Role and type rows are saved only after both of their loops finish.
            activity.savePrefList("posterrolearray", activity.posterRowsExtra);
            activity.savePrefList("postertypearray", activity.posterRowsCopy);

            // The name lists below are built from these reloaded lists, not from the in-memory
            // lists filled above.
            activity.statusList = activity.loadPrefList("posterstatusarray");
            activity.typeList = activity.loadPrefList("postertypearray");
            activity.roleList = activity.loadPrefList("posterrolearray");

            // Only roleNames is recreated; statusNames and typeNames are appended to, so each
            // response adds to what they already hold.
            activity.roleNames = new ArrayList<>();

            if (activity.roleList != null) {
                if (activity.roleList.size() > 0) {
                    for (int i = 0; i < activity.roleList.size(); i++) {
                        HashMap<String, String> r = activity.roleList.get(i);
                        // Each list reads a fixed key: "rolename", "status" or "typ"; a row
                        // without its key adds a null name.
                        activity.roleNames.add(r.get("rolename"));
                    }
                }
            }

            if (activity.statusList != null) {
                if (activity.statusList.size() > 0) {
                    for (int i = 0; i < activity.statusList.size(); i++) {
                        HashMap<String, String> r = activity.statusList.get(i);
                        activity.statusNames.add(r.get("status"));
                    }
                }
            }

            if (activity.typeList != null) {
                if (activity.typeList.size() > 0) {
                    for (int i = 0; i < activity.typeList.size(); i++) {
                        HashMap<String, String> r = activity.typeList.get(i);
                        activity.typeNames.add(r.get("typ"));
                    }
                }
            }

            // Reached only when every step above has succeeded, since any exception jumps straight
            // to the catch.
            activity.loadPosters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onFailure(retrofit2.Call<Object> call, Throwable t) {
        // On failure only the dialog is dismissed; the lists and names keep their earlier values.
        DialogManager.getInstance().dismissInfo();
    }
}
