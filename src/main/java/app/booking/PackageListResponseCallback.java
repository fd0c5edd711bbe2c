/*
 * Retrofit callback for the package list: closes the info dialog, re-serialises the body to JSON
 * with Gson, and handles the server's Action code before reading the "packages" array. Each array
 * element becomes a HashMap through MapTypeToken; the list is then shared through
 * app.listeners.SessionStore and bound to the activity's RecyclerView with a new
 * PackageListAdapter.
 */
package app.booking;

import android.widget.Toast;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Packages.PackageListActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.listeners.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;

public final class PackageListResponseCallback implements Callback<Object> {

    public final PackageListActivity activity;
    public PackageListResponseCallback(PackageListActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            activity.message = "";
            activity.packages = new ArrayList<>();
            activity.message = RestClient.createGson().toJson(response.body());
            JsonObjectWrapper object = new JsonObjectWrapper(activity.message);
            // Action "0" shows the server message as an error and "5" resets and restarts the app;
            // both return before the list is touched, while any other or missing Action falls
            // through to parsing.
            if (object.has("Action")) {
                if (object.getString("Action").equals("0")) {
                    DashboardHelper.showError(object.getString("message"));
                    return;
                } else if (object.getString("Action").equals("5")) {
                    DashboardHelper.resetAndRestartApp(object.getString("message"));
                    return;
                }
            }
            new HashMap<>();
            JsonArrayWrapper packageArray =
                    DashboardHelper.getJsonArrayFromString("packages", activity.message);
            // A null or empty array shows the "No Package Found" toast and leaves the current
            // adapter in place.
            if (packageArray != null && packageArray.length() > 0) {
                for (int i = 0; i < packageArray
.length(); i++) {
                    JsonObjectWrapper packageObject = packageArray
.getObject(i);
                    String jsonString = packageObject.toString();
                    // Each element goes through its JSON string so Gson can rebuild it as a plain
                    // map keyed by field name.
                    HashMap map = (HashMap) RestClient.createGson().fromJson(jsonString, new MapTypeToken().getType());
                    activity.packages.add(map);
                }
                SessionStore.getInstance().packages = activity.packages;
                activity.adapter = new PackageListAdapter(activity, SessionStore.getInstance().packages);
                activity.recyclerView.setAdapter(activity.adapter);
            } else {
                Toast.makeText(activity, "No Package Found Try After Sometime", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception while parsing ends with the same toast that an empty list gives.
            e.printStackTrace();
            Toast.makeText(activity, "No Package Found Try After Sometime", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // On network failure only the info dialog is closed; no message is shown.
        DialogManager.getInstance().dismissInfo();
    }
}
