/*
 * Handles the reply to a details request on behalf of a PaymentOptionsAdapter. The body is
 * re-encoded to JSON, and if it carries an "Action" field, "5" restarts the app and "0" shows the
 * server message, each ending the call. Otherwise each object in the "data" array becomes a
 * HashMap through Gson. The list is then published as SessionStore.detailList and
 * DetailsRequestActivity is opened. A network failure, or an exception while reading Action, falls
 * back to host.showError().
 */
package com.ixdenia.model;

import android.content.Intent;

import app.listeners.SessionStore;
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

public final class DetailsResponseCallback implements Callback<Object> {
    public final PaymentOptionsAdapter host;

    public DetailsResponseCallback(PaymentOptionsAdapter paymentOptionsAdapter) {
        this.host = paymentOptionsAdapter;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
        // Unlike CircleListCallback, a network failure here also shows the host's error.
        host.showError();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DialogManager.getInstance().dismissInfo();
        PaymentOptionsAdapter paymentOptionsAdapter = host;
        paymentOptionsAdapter.response = "";
        paymentOptionsAdapter.message = "";
        // A fresh list is created on each reply, so maps from an earlier reply are not mixed in.
        paymentOptionsAdapter.mapItems = new ArrayList<>();
        paymentOptionsAdapter.response = RestClient.createGson().toJson(response.body());

        try {
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(paymentOptionsAdapter.response);

            // A reply with no Action field, or with any other value such as "1", skips both
            // branches and goes on to parse "data".
            if (jsonObject.has("Action")) {
                if (jsonObject.getString("Action").equals("5")) {
                    paymentOptionsAdapter.alertMessage = DashboardHelper.getJsonString("message", paymentOptionsAdapter.response);
                    DashboardHelper.resetAndRestartApp(paymentOptionsAdapter.alertMessage);
                    return;
                } else if (jsonObject.getString("Action").equals("0")) {
                    paymentOptionsAdapter.alertMessage = DashboardHelper.getJsonString("message", paymentOptionsAdapter.response);
                    DashboardHelper.showError(paymentOptionsAdapter.alertMessage);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            host.showError();
            return;
        }

        JsonArrayWrapper dataArray = PaymentOptionsAdapter.parseArray("data", paymentOptionsAdapter.response);
        new HashMap<>();
        for (int index = 0; index < dataArray.length(); index++) {
            JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(dataArray, index);
            // Each item is written back to its JSON text and read into HashMap<String, Object>.
            // With Gson's default handling of Object, numbers come back as Double, so {"id":5}
            // gives "id" mapped to 5.0.
            HashMap<String, Object> map = RestClient.createGson().fromJson(item.toString(), new DetailsMapTypeToken().getType());
            paymentOptionsAdapter.mapItems.add((HashMap) map);
        }

        SessionStore.getInstance().detailList = paymentOptionsAdapter.mapItems;
        // NEW_TASK is needed because the adapter's context may not be an Activity.
        paymentOptionsAdapter.context.startActivity(new Intent(paymentOptionsAdapter.context, DetailsRequestActivity.class).putExtra("click_action", "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
