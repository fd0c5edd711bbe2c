package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaymentActivity;
import com.ixdenia.model.KeyValuePair;

import java.util.ArrayList;

import json.JsonArrayWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

/**
 * Reply of PaymentActivity's "circle" request (KYC update): on Action "1" the circle list is
 * cached in the session store, keyed by "code" with "state_name" as its value, and the profile is
 * loaded; Action "5" ends the session; "0" shows the message.
 */
public final class PaymentCircleCallback implements Callback<Object> {
    public final PaymentActivity activity;

    public PaymentCircleCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        DialogManager.getInstance().hideProgress();
        String body = RestClient.createGson().toJson(response.body());
        String action = DashboardHelper.getJsonString("Action", body);
        activity.message = DashboardHelper.getJsonString("message", body);
        try {
            if (action.equals("1")) {
                ArrayList<KeyValuePair> circles = new ArrayList<KeyValuePair>();
                JsonArrayWrapper rows = DashboardHelper.getJsonArrayFromString("circle", body);
                for (int i = 0; rows != null && i < rows.length(); i++) {
                    KeyValuePair item = new KeyValuePair();
                    item.key = rows.getObject(i).getString("code");
                    item.value = rows.getObject(i).getString("state_name");
                    circles.add(item);
                }
                SessionStore.getInstance().circleList = circles;
                activity.loadProfile();
            } else if (action.equals("5")) {
                DashboardHelper.sessionExpired(activity.message);
            } else {
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().hideProgress();
        activity.message = "";
        activity.showErrorDialog();
    }
}
