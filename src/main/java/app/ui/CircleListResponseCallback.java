/*
 * Retrofit callback that loads the circle list for the profile screen. On Action "1" it rebuilds
 * the fragment's profileItems from the "circle" array, using each entry's "code" as key and
 * "state_name" as value. It then publishes the list through SessionStore and calls loadProfile.
 * Action "5" shows the session dialog, and other codes show the server message. Any exception
 * while parsing dismisses the info dialog and shows a generic error.
 */
package app.ui;

import com.ixdenia.Common.RestClient;
import com.ixdenia.model.KeyValuePair;

import java.util.ArrayList;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonArrayWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CircleListResponseCallback implements Callback<Object> {
    public final ProfileFragment owner;

    public CircleListResponseCallback(ProfileFragment profileFragment) {
        this.owner = profileFragment;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // A failed call only closes the info dialog; no message is shown.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        ProfileFragment profileFragment = this.owner;
        try {
            profileFragment.responseJson = "";
            // A fresh list on each reply, so a repeated response replaces the earlier items
            // instead of appending to them.
            profileFragment.profileItems = new ArrayList<>();
            new ArrayList<>();
            profileFragment.getClass();
            new ArrayList<>();
            profileFragment.getClass();
            profileFragment.responseJson = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", profileFragment.responseJson);
            if (action.equals("1")) {
                JsonArrayWrapper circles = DashboardHelper.getJsonArrayFromString("circle", profileFragment.responseJson);
                for (int i = 0; i < circles.length(); i++) {
                    KeyValuePair keyValuePair = new KeyValuePair();
                    circles.getJSONObject(i).getString("state_id");
                    keyValuePair.key = circles.getJSONObject(i).getString("code");
                    keyValuePair.value = circles.getJSONObject(i).getString("state_name");
                    circles.getJSONObject(i).getString("state_code");
                    circles.getJSONObject(i).getString("eStatus");
                    circles.getJSONObject(i).getString("circle");
                    profileFragment.profileItems.add(keyValuePair);
                }
                // SessionStore receives the same list object as the fragment, not a copy, so both
                // refer to one list until the next reply replaces profileItems.
                SessionStore.getInstance().circleList = profileFragment.profileItems;
                profileFragment.loadProfile();
            } else if (action.equals("5")) {
                profileFragment.sessionMessage = DashboardHelper.getJsonString("message", profileFragment.responseJson);
                profileFragment.showSessionDialog();
            } else {
                profileFragment.messageText = DashboardHelper.getJsonString("message", profileFragment.responseJson);
                DashboardHelper.showError(profileFragment.messageText);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The info dialog is closed here too, so an unreadable reply doesn't leave it open
            // behind the error.
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.showError("Something went wrong. Please try again.");
        }
    }
}
