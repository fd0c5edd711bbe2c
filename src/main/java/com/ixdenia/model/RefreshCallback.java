/*
 * Handles the reply to a refresh request for a PaymentOptionsAdapter. The body is re-encoded to
 * JSON, its "Action" and "message" are read into the host, and the Action value chooses the
 * outcome. For "1", the "data" array is stored as SessionStore.dthData and DthRefreshActivity is
 * started. For "5", the app is reset and restarted with the message. Every other value shows the
 * host's message dialog.
 */
package com.ixdenia.model;

import android.content.Intent;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.DthRefreshActivity;

import json.JsonArrayWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RefreshCallback implements Callback<Object> {
    public final PaymentOptionsAdapter host;

    public RefreshCallback(PaymentOptionsAdapter paymentOptionsAdapter) {
        this.host = paymentOptionsAdapter;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
        // A network failure hides the dialog and shows the host's error.
        host.showError();
    }

    // This method is called when a response is received
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DialogManager.getInstance().dismissInfo();
        PaymentOptionsAdapter paymentOptionsAdapter = host;

        paymentOptionsAdapter.response = "";
        paymentOptionsAdapter.message = "";
        // The body is serialised back to a string because the DashboardHelper readers parse raw
        // JSON text.
        paymentOptionsAdapter.response = RestClient.createGson().toJson(response.body());
        String str = DashboardHelper.getJsonString("Action", paymentOptionsAdapter.response);
        paymentOptionsAdapter.message = DashboardHelper.getJsonString("message", paymentOptionsAdapter.response);

        // If the response action is 1, then store the data array in the session and open the refresh screen
        if (str.equals("1")) {
            JsonArrayWrapper dataArray = DashboardHelper.getJsonArrayFromString("data", paymentOptionsAdapter.response);
            SessionStore.getInstance().dthData = dataArray;

            Intent intent = new Intent(paymentOptionsAdapter.context, DthRefreshActivity.class);
            intent.putExtra("click_action", "");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK lets the start succeed when the adapter's context is not an Activity.
            paymentOptionsAdapter.context.startActivity(intent);

        } else if (str.equals("5")) {
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.resetAndRestartApp(paymentOptionsAdapter.message);
        } else {
            DialogManager.getInstance().dismissInfo();
            paymentOptionsAdapter.showMessageDialog();
        }
    }
}
