/*
 * Handles the reply that lists payment options. An Action of "0" shows the server message as an
 * error, and "5" resets and restarts the app with that message. Any other Action, or none, falls
 * through to reading the ddslick array. Each array item becomes a map in a new partList. That same
 * list is placed in the SessionStore singleton, and loadServiceProviders runs last so that it sees
 * the new list. A transport failure or an exception shows the message dialog.
 */
package app.payment.topup;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.otherservice.PoliceChallonActivity;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

public final class PaymentListCallback implements Callback<Object> {
    public final PoliceChallonActivity activity;

    public PaymentListCallback(PoliceChallonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
        this.activity.showMessageDialog();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        PoliceChallonActivity policeChallonActivity = this.activity;
        try {
            // The wait dialog is closed first, so it is gone on every path, including the
            // exception path.
            DialogManager.getInstance().dismissInfo();
            policeChallonActivity.response = "";
            policeChallonActivity.response = RestClient.createGson().toJson(response.body());
            policeChallonActivity.partList = new ArrayList<>();

            JsonObjectWrapper jsonResponse = new JsonObjectWrapper(policeChallonActivity.response);

            if (jsonResponse.has("Action")) {
                DialogManager.getInstance().dismissInfo();
                String actionType = jsonResponse.getString("Action");

                if (actionType.equals("0")) {
                    policeChallonActivity.message = jsonResponse.getString("message");
                    DashboardHelper.showError(policeChallonActivity.message);
                    return;
                }

                if (actionType.equals("5")) {
                    policeChallonActivity.message = jsonResponse.getString("message");
                    DashboardHelper.resetAndRestartApp(policeChallonActivity.message);
                    return;
                }
            }

            JsonArrayWrapper ddslickJson = DashboardHelper.getJsonArrayFromString("ddslick", policeChallonActivity.response);
            HashMap<String, String> paymentMap = new HashMap<>();

            // An empty ddslick array leaves partList empty, and loadServiceProviders still runs.
            for (int i = 0; i < ddslickJson.length(); i++) {
                JsonObjectWrapper ddslickObject = DashboardHelper.getJsonObjectAt(ddslickJson, i);
                paymentMap = (HashMap) RestClient.createGson().fromJson(ddslickObject.toString(), new PaymentListTypeToken().getType());
                policeChallonActivity.partList.add(paymentMap);
            }

            // The store receives a reference to the list rather than a copy, so later changes made
            // through either one are seen by both.
            SessionStore.getInstance().partList = policeChallonActivity.partList;
            policeChallonActivity.loadServiceProviders();
        } catch (Exception e) {
            e.printStackTrace();
            policeChallonActivity.showMessageDialog();
        }
    }
}
