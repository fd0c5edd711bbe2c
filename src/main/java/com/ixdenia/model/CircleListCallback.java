/*
 * Handles the reply to the circle-list request that CircleRequestCallback enqueues, writing every
 * result into fields of the shared PaymentOptionsAdapter host. It dismisses the info dialog,
 * re-encodes the response body as a JSON string with Gson and branches on its "Action" field. For
 * "1", each "circle" entry becomes a KeyValuePair, the list is published as SessionStore.stateList
 * and DthConnectionsActivity is started. For "0" the server "message" is shown in the host's
 * dialog, for "5" the app is reset and restarted with that message, and any other value is
 * ignored.
 */
package com.ixdenia.model;

import android.content.Intent;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.DthConnectionsActivity;

import json.JsonArrayWrapper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CircleListCallback implements Callback<Object> {
    public final PaymentOptionsAdapter host;

    public CircleListCallback(PaymentOptionsAdapter paymentOptionsAdapter) {
        this.host = paymentOptionsAdapter;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // A network failure only hides the progress dialog, so the user sees no message.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        PaymentOptionsAdapter paymentOptionsAdapter;
        try {
            DialogManager.getInstance().dismissInfo();
            paymentOptionsAdapter = this.host;

            String str;
            // Both fields are reset before parsing. The list is replaced rather than cleared, so a
            // list already handed to SessionStore by an earlier reply keeps its own contents.
            paymentOptionsAdapter.response = "";
            paymentOptionsAdapter.orderItems = new ArrayList<>();
            // The body is turned back into a JSON string because the DashboardHelper readers below
            // take the raw response text.
            paymentOptionsAdapter.response = RestClient.createGson().toJson(response.body());
            str = DashboardHelper.getJsonString("Action", paymentOptionsAdapter.response);

            if (str.equals("1")) {
                JsonArrayWrapper circleArray = DashboardHelper.getJsonArrayFromString("circle", paymentOptionsAdapter.response);
                for (int i = 0; i < circleArray.length(); i++) {
                    KeyValuePair pairsModel = new KeyValuePair();

                    circleArray.getJSONObject(i).getString("state_id");
                    // The pair maps "code" to "state_name". For example, an entry
                    // {"code":"X1","state_name":"Name"} adds a pair with key "X1" and value
                    // "Name".
                    pairsModel.key = circleArray.getJSONObject(i).getString("code");
                    pairsModel.value = circleArray.getJSONObject(i).getString("state_name");
                    circleArray.getJSONObject(i).getString("state_code");
                    circleArray.getJSONObject(i).getString("eStatus");
                    circleArray.getJSONObject(i).getString("circle");
                    paymentOptionsAdapter.orderItems.add(pairsModel);
                }
                SessionStore.getInstance().stateList = paymentOptionsAdapter.orderItems;
                Intent intent = new Intent(paymentOptionsAdapter.context, DthConnectionsActivity.class);
                intent.putExtra("click_action", "");
                // NEW_TASK is set because startActivity is called on the adapter's stored context,
                // and Android needs this flag when that context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                paymentOptionsAdapter.context.startActivity(intent);
            } else if (str.equals("0")) {
                paymentOptionsAdapter.message = DashboardHelper.getJsonString("message", paymentOptionsAdapter.response);
                paymentOptionsAdapter.showMessageDialog();
            } else {
                // An Action outside "1", "0" and "5" returns quietly after the dialog has already
                // been dismissed.
                if (!str.equals("5")) {
                    return;
                }
                paymentOptionsAdapter.message = DashboardHelper.getJsonString("message", paymentOptionsAdapter.response);
                DashboardHelper.resetAndRestartApp(paymentOptionsAdapter.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DashboardHelper.showError("Something went wrong. Please try again.");
        }
    }
}
