package com.ixdenia.model;

import app.api.ApiService;
import app.listeners.AppUtils;
import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import androidx.emoji2.text.flatbuffer.RequestParamSteps;
import androidx.recyclerview.widget.RequestSteps;

import com.ixdenia.Common.RestClient;

import json.JsonArrayWrapper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CircleRequestCallback implements Callback<Object> {
    // This is a custom callback that is used for handling responses from the server
    public final PaymentOptionsAdapter host;

    // Constructor that initializes the callback with a reference to the PaymentOptionsAdapter
    public CircleRequestCallback(PaymentOptionsAdapter paymentOptionsAdapter) {
        this.host = paymentOptionsAdapter;
    }

    // Callback method called when the response is successful
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        PaymentOptionsAdapter paymentOptionsAdapter = host;
        paymentOptionsAdapter.response = "";
        paymentOptionsAdapter.message = "";
        paymentOptionsAdapter.response = RestClient.createGson().toJson(response.body());
        // Action 1 sends a second request, 5 restarts the app, and any other value shows the
        // message.
        String str = DashboardHelper.getJsonString("Action", paymentOptionsAdapter.response);
        paymentOptionsAdapter.message = DashboardHelper.getJsonString("message", paymentOptionsAdapter.response);

        // On Action 1 the info dialog stays open; CircleListCallback dismisses it when the
        // follow-up call finishes.
        if (str.equals("1")) {
            JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", paymentOptionsAdapter.response);
            // Stored before the circle list request is sent.
            SessionStore.getInstance().connectionProviders = dataArray;

// Create a new HashMap to store the request parameters
            HashMap map = RequestSteps.mapOf("type", "circle");

// Add additional parameters to the HashMap
            RequestParamSteps.putPrefAndValue(paymentOptionsAdapter.prefs, "userid", map, "userid", "eDevice", "ANDROID");
            AppUtils.putMaskedFields(map, "admin_id", "10001", "roleid", "roleid", "token", "token");
            map.put("appversion", "2.8.9");
            AppUtils.putMaskedFields(map, "appversioncode", DashboardHelper.requestCode, "network1", "network1", "network2", "network2");
            map.put("networktype", PrefsStore.getText("networktype"));
            map.put("latitude", PrefsStore.getText("latitude"));
            map.put("longitude", PrefsStore.getText("longitude"));

// Request the circle list
            RestClient.createLoggingRetrofit().create(ApiService.class).getResponse(map).enqueue(new CircleListCallback(paymentOptionsAdapter));

        } else if (str.equals("5")) {
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.resetAndRestartApp(paymentOptionsAdapter.message);
        } else {
            DialogManager.getInstance().dismissInfo();
            paymentOptionsAdapter.showMessageDialog();
        }

    }

    // Callback method called when the response fails
    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // Only dismisses the dialog; no message is shown when the call fails.
        DialogManager.getInstance().dismissInfo();
    }
}
