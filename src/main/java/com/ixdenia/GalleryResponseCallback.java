/*
 * Retrofit callback that fills the gallery screen. It resets the activity's item list and stores
 * the response body as JSON in activity.title. When "status" is "1", each entry of the "data"
 * array becomes a LinkedHashMap added to items, and the recycler view is then wired with those
 * items, the layout manager and a new GalleryAdapter. Other statuses load nothing. The progress
 * dialog is dismissed on failure and at the end of each response path.
 */
package com.ixdenia;

import com.google.gson.Gson;
import com.ixdenia.Common.RestClient;

import app.gallery.tabs.GalleryAdapter;
import app.prefs.DashboardHelper;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class GalleryResponseCallback implements Callback<Object> {

    public final GalleryActivity activity;

    public GalleryResponseCallback(GalleryActivity activity) {
        this.activity = activity;
    }

    public final void onFailure(Call<Object> call, Throwable throwable) {
        activity.progressDialog.dismiss();
    }

    public final void onResponse(Call<Object> call, Response<Object> response) {
        // The list is replaced before parsing, so a failed or empty response leaves activity.items
        // empty rather than holding earlier entries.
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        activity.items = items;
        try {
            activity.title = (RestClient.createGson().toJson(response.body()));
            new JsonObjectWrapper(activity.title);
            String status =  DashboardHelper.getJsonString("status", activity.title);
            if (status.equals("1")) {
                JsonArrayWrapper array = DashboardHelper.getJsonArrayFromString("data", activity.title);
                // Empty or missing data ends here; the early return skips the final dismiss, so
                // the dialog is closed first.
                if (array == null || array.length() == 0) {
                    activity.progressDialog.dismiss();
                    return;
                }
                if (array != null) {
                    LinkedHashMap item = new LinkedHashMap<>();
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JsonObjectWrapper obj = DashboardHelper.getJsonObjectAt(array, i);
                            String jObject = obj.toString();
                            Gson gson = RestClient.createGson();
                            // Each element goes through its string form and the type token, so it
                            // becomes a LinkedHashMap that keeps its key order.
                            item = gson.fromJson(jObject, (new LinkedHashMapTypeToken()).getType());
                            activity.items.add(item);
                        }
                    }
                    activity.mediaRecyclerView.setMediaObjects(activity.items);
                    activity.mediaRecyclerView.setLayoutManager(activity.layoutManager);
                    activity.adapter = new GalleryAdapter(activity.getActivity(), activity.items, activity.new ItemActionListener());
                    activity.mediaRecyclerView.setAdapter(activity.adapter);
                    // The cache size matches the item count, so with 12 items up to 12 off-screen
                    // row views can be kept rather than rebound.
                    activity.mediaRecyclerView.setItemViewCacheSize(activity.items.size());
                    activity.mediaRecyclerView.setHasFixedSize(true);
                    activity.progressDialog.dismiss();
                }
            } else if (status.equals("5")) {
            } else if (status.equals("0")) {
                activity.progressDialog.dismiss();
                DashboardHelper.getJsonString("message", activity.title);
            } else {
                activity.progressDialog.dismiss();
                DashboardHelper.getJsonString("message", activity.title);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        activity.progressDialog.dismiss();
    }
}
