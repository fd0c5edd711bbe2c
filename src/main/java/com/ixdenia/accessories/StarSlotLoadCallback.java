/*
 * Handles the slot-details call for StarCeckoutActivity and moves on to the checkout screen. The
 * response body is re-serialized into the activity's response field and logged. Each object in its
 * "data" array is decoded into a HashMap and appended to a fresh cartItems list. That list is
 * saved under "slotorder", the "payservice" list is saved as null, the info dialog is dismissed,
 * and StarCheckOutActivity is started. Any exception dismisses the info dialog and shows the error
 * dialog instead.
 */
package com.ixdenia.accessories;

import android.content.Intent;
import android.util.Log;

import com.ixdenia.Common.RestClient;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

public final class StarSlotLoadCallback implements Callback<Object> {
    public final StarCeckoutActivity activity;

    public StarSlotLoadCallback(StarCeckoutActivity starCeckoutActivity) {
        this.activity = starCeckoutActivity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // Unlike the cart callbacks, no errorMessage is set before the error dialog is shown.
        DialogManager.getInstance().dismissInfo();
        this.activity.showErrorDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            this.activity.response = "";
            this.activity.response = RestClient.createGson().toJson(response.body());
            Log.d("slotdetails", this.activity.response);
            // A new list is created on each response, so entries from an earlier response do not
            // carry over.
            this.activity.cartItems = new ArrayList();
            // only checks that the response parses
            try {
                new JsonObjectWrapper(this.activity.response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonArrayWrapper jsonArrayFromString = DashboardHelper.getJsonArrayFromString("data", this.activity.response);
            HashMap hashMap = new HashMap();
            // A null or empty array skips the loop, but the empty list is still saved and the
            // checkout screen still opens. For example, three objects in data give three maps in
            // cartItems.
            if (!(jsonArrayFromString == null || jsonArrayFromString.length() <= 0)) {
                for (int i = 0; i < jsonArrayFromString.length(); i++) {
                    JsonObjectWrapper jsonObjectAt = DashboardHelper.getJsonObjectAt(jsonArrayFromString, i);
                    hashMap = (HashMap) RestClient.createGson().fromJson(jsonObjectAt.toString(), new SlotMapTypeToken().getType());
                    this.activity.cartItems.add(hashMap);
                }
            }
            DashboardHelper.saveMapList(this.activity.cartItems, "slotorder", this.activity);
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.saveMapList(null, "payservice", this.activity);
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), StarCheckOutActivity.class));
        } catch (Exception e2) {
            e2.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            this.activity.showErrorDialog();
        }
    }
}
