/*
 * Turns the reply to a circle-list request into key/value pairs for DashboardFragment. onResponse
 * re-serializes the body with RestClient's Gson, reads its Action code and branches. Code 1 fills
 * the fragment's keyValueList, stores that same list in SessionStore as circleList and then asks
 * the fragment to fetch the profile. Codes 0 and 5 show the server message in an oops or logout
 * dialog. The callback overwrites the fragment's responseBodyText, keyValueList and dialogMessage
 * fields.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.model.KeyValuePair;

import java.util.ArrayList;

import net.ApiCallback;
import net.ApiResponse2;
import json.JsonArrayWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

/**
 * Loads the circle list for DashboardFragment and caches it in the session store.
 */
public final class CircleResponseCallback implements ApiCallback<Object> {
    private final DashboardFragment fragment;

    public CircleResponseCallback(DashboardFragment fragment) { this.fragment = fragment; }

    @Override public void onResponse(ApiResponse2<Object> responseBody){
        try {
            fragment.responseBodyText = "";
            // A fresh list is made before parsing so that entries from an earlier reply are not
            // carried over.
            fragment.keyValueList = new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            fragment.responseBodyText = RestClient.createGson().toJson(responseBody.body);
            String action = DashboardHelper.getJsonString("Action", fragment.responseBodyText);

            // Any Action other than 1, 0 or 5 matches no branch, and nothing is shown.
            if (action.equals("1")) {
                // Cache the circle list
                JsonArrayWrapper ja;
                ja = DashboardHelper.getJsonArrayFromString("circle", fragment.responseBodyText);
                // Each array element becomes one KeyValuePair, keyed by code, with state_name as
                // its value.
                for (int i = 0; i < ja.length(); i++) {
                    KeyValuePair item = new KeyValuePair();
                    ja.getObject(i).getString("state_id");
                    item.key = ja.getObject(i).getString("code");
                    item.value = ja.getObject(i).getString("state_name");
                    ja.getObject(i).getString("state_code");
                    ja.getObject(i).getString("eStatus");
                    ja.getObject(i).getString("circle");
                    fragment.keyValueList.add(item);
                }
                SessionStore.getInstance().circleList = fragment.keyValueList;
                // The profile fetch starts only after the circle list is cached in SessionStore.
                fragment.fetchProfile();
            } else if (action.equals("0")) {
                fragment.dialogMessage = DashboardHelper.getJsonString("message", fragment.responseBodyText);
                fragment.showOopsDialog();
            } else if (action.equals("5")) {
                fragment.dialogMessage = DashboardHelper.getJsonString("message", fragment.responseBodyText);
                fragment.showLogoutDialog();
            }
        } catch (Exception e) {
            // Any parsing or UI error dismisses the info dialog and falls back to the oops dialog.
            e.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            fragment.showOopsDialog();
        }
    }

    /**
     * On a network failure only the info dialog is dismissed, and the fragment's fields are left
     * as they were.
     */
    @Override public void onFailure(Throwable t){
        // Dismiss the loading dialog
        DialogManager.getInstance().dismissInfo();
    }
}
