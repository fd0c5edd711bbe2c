/*
 * Handles the poster-list response for PosterUploadPicsActivity and writes its results straight
 * into the activity's fields. onResponse turns the body back into JSON, reads the Action code into
 * tempName and branches on it. Code 1 stores the image count, rebuilds posterRows from the data
 * array, saves the row whose Userid matches the stored posteruerid and resets the upload screen.
 * Code 0 shows the message as an error, and code 5 passes it to resetAndRestartApp. onFailure
 * dismisses the progress dialog and shows the failure's own message.
 */
package app.poster.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;
import com.ixdenia.posterdata.PosterUploadPicsActivity;

import app.prefs.DashboardHelper;
import app.util.PrefsHelper;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class PosterListCallback implements Callback<Object> {
    public final PosterUploadPicsActivity activity;

    public PosterListCallback(PosterUploadPicsActivity posterUploadPicsActivity) {
        this.activity = posterUploadPicsActivity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // The body is turned back into a JSON string, and every later lookup reads fields by key
        // from it. The raw text stays in tempPath.
        String jsonString = RestClient.createGson().toJson(response.body());
        PosterUploadPicsActivity activity = this.activity;
        activity.tempPath = jsonString;
        activity.tempName = "";
        // Action is compared as text: "1", "0" and "5" select the branches below, and any other
        // value only closes the dialog.
        activity.tempName = DashboardHelper.getJsonString("Action", jsonString);
        // posterRows is replaced on every response, error codes included, so rows from an earlier
        // load never survive.
        activity.posterRows = new ArrayList<>();
        // This dismissal runs before any branch, so every Action code closes the progress dialog.
        activity.progressDialog.dismiss();

        if (activity.tempName.equals("1")) {
            // Handle image count
            try {
                JsonObjectWrapper jsonObject = new JsonObjectWrapper(activity.tempPath);
                // image_count is read from the top level of the response. If that read throws, the
                // stack trace is printed and the data array is still processed.
                activity.prefs.putText("image_count", jsonObject.getString("image_count"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null or empty data array skips all row handling and leaves posterRows empty.
            JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", activity.tempPath);
            if (dataArray != null && dataArray.length() > 0) {
                LinkedHashMap dataMap = new LinkedHashMap<>();

                // Populate posterRows from the data array
                for (int i = 0; i < dataArray.length(); i++) {
                    JsonObjectWrapper posterData = DashboardHelper.getJsonObjectAt(dataArray, i);
                    // Each element is parsed through MapTypeToken into a LinkedHashMap, so the row
                    // keeps its JSON key order.
                    dataMap = (LinkedHashMap) RestClient.createGson().fromJson(
                            posterData.toString(),
                            new MapTypeToken().getType()
                    );
                    activity.posterRows.add(dataMap);
                }

                // The stored roleid is compared with 6. In either branch, the first row whose
                // Userid equals the stored posteruerid is the one saved.
                if (!PrefsHelper.valueEquals(activity.prefs, "roleid", "6")) {
                    // Roles other than 6: look up the current poster user's row
                    if (activity.posterRows != null && activity.posterRows.size() > 0) {
                        for (int i = 0; i < activity.posterRows.size(); i++) {
                            // Userid is read from each row without a null check, so every row is
                            // expected to carry it.
                            HashMap<String, String> posterRow = activity.posterRows.get(i);

                            // Check if posterRow matches user id
                            if (posterRow.get("Userid").equals(
                                    activity.prefs.getText("posteruerid")
                            )) {
                                // Save that row to shared preferences
                                SharedPreferences.Editor editor = PreferenceManager
                                        .getDefaultSharedPreferences(activity)
                                        .edit();
                                Gson gson = new Gson();
                                // The matching row is serialised with a new Gson and stored under
                                // dataposition in the default shared preferences, replacing any
                                // earlier value. If no row matches, the old value stays.
                                String dataPosition = gson.toJson(posterRow);
                                editor.putString("dataposition", dataPosition);
                                editor.apply();
                                editor.commit();

                                // Reset upload and UI state
                                activity.uploadIndex = 0;
                                // The user layout is emptied, with uploadIndex back at 0, so the
                                // upload screen is rebuilt for the newly selected row.
                                activity.userLayout.removeAllViewsInLayout();
                                activity.userLayout.removeAllViews();

                                // Load saved data if available
                                if (activity.loadSavedData() != null) {
                                    // loadSavedData is called again for the assignment, so
                                    // savedData keeps its previous value whenever the call returns
                                    // null.
                                    activity.savedData = activity.loadSavedData();
                                }
                                // resetUploadState runs only after the layout is cleared and
                                // savedData is set.
                                activity.resetUploadState();

                                // Only the first matching row is saved.
                                break; // Stop loop once the user is found
                            }
                        }
                    }
                } else {
                    // Role 6: look up the current poster user's row
                    for (int i = 0; i < activity.posterRows.size(); i++) {
                        // Rows are matched and saved exactly as in the branch above.
                        HashMap<String, String> posterRow = activity.posterRows.get(i);

                        // Check if posterRow matches user id
                        if (posterRow.get("Userid").equals(
                                activity.prefs.getText("posteruerid")
                        )) {
                            // Save that row to shared preferences
                            SharedPreferences.Editor editor = PreferenceManager
                                    .getDefaultSharedPreferences(activity)
                                    .edit();
                            Gson gson = new Gson();
                            String dataPosition = gson.toJson(posterRow);
                            editor.putString("dataposition", dataPosition);
                            editor.apply();
                            editor.commit();

                            // Reset upload and UI state
                            activity.uploadIndex = 0;
                            activity.userLayout.removeAllViewsInLayout();
                            activity.userLayout.removeAllViews();

                            // Load saved data
                            if (activity.loadSavedData() != null) {
                                activity.savedData = activity.loadSavedData();
                            }
                            activity.resetUploadState();

                            break; // Stop loop once the user is found
                        }
                    }
                }
            }

        } else if (!activity.tempName.equals("1")) {
            // Handle other action codes
            if (activity.tempName.equals("0")) {
                // For Action 0, the server's message field is shown as an error.
                activity.responseMessage = DashboardHelper.getJsonString("message", activity.tempPath);
                activity.progressDialog.dismiss();
                DashboardHelper.showError(activity.responseMessage);
            } else if (activity.tempName.equals("5")) {
                // For Action 5, the message goes to resetAndRestartApp instead of being shown as
                // an error.
                activity.responseMessage = DashboardHelper.getJsonString("message", activity.tempPath);
                activity.progressDialog.dismiss();
                DashboardHelper.resetAndRestartApp(activity.responseMessage);
            } else {
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        PosterUploadPicsActivity.dismissProgress(this.activity);
        PosterUploadPicsActivity posterUploadPicsActivity = this.activity;
        // The message shown comes from the failure itself.
        posterUploadPicsActivity.responseMessage = t.getMessage() != null ? t.getMessage() : t.toString();
        // The message is kept in responseMessage, the same field that the 0 and 5 branches fill.
        DashboardHelper.showError(posterUploadPicsActivity.responseMessage);
    }
}
