/*
 * Retrofit callback for the package detail request: closes the info dialog, stores the body as a
 * JSON string on the activity, and acts on the server's Action code. Action "1" does nothing, "0"
 * shows the activity's error dialog, "5" resets and restarts the app, and "2" opens the
 * CalculateIntent screen for the current package.
 */
package app.booking;

import android.content.Intent;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Packages.CalculateIntent;
import com.ixdenia.Packages.PackageActivity;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

public final class PackageResponseCallback2 implements Callback<Object> {

    public final PackageActivity activity;
    public PackageResponseCallback2(PackageActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            activity.responseString = "";
            activity.exposedStrings = new ArrayList<>();
            new ArrayList<>();
            activity.mapList = new ArrayList<>();
            Object message = response.body();
            activity.responseString = RestClient.createGson().toJson(message);
            activity.message = "";
            JsonObjectWrapper object = new JsonObjectWrapper(activity.responseString);
            if (object.has("Action")) {
                String action = object.getString("Action");
                // Set before the branches, so activity.message holds the server text whichever one
                // runs.
                activity.message = object.getString("message");
                if (action.equals("1")) {
                    // nothing to do for action 1
                } else if (action.equals("0")) {
                    activity.showErrorDialog();
                } else if (action.equals("5")) {
                    DashboardHelper.resetAndRestartApp(activity.message);
                } else if (action.equals("2")) {
                    Intent intent = new Intent(activity, CalculateIntent.class);
                    // The package id is handed over under the "idpackage" key.
                    intent.putExtra("idpackage", activity.packageId);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Parse errors are only printed; the info dialog was already closed before parsing
            // began.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }
}
