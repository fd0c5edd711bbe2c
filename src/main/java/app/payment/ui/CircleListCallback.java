package app.payment.ui;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.model.KeyValuePair;

import java.util.ArrayList;

import json.JsonArrayWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//noinspection ALL
public final class CircleListCallback implements Callback<Object> {
    public final PaymentGatewayFragment fragment;

    public CircleListCallback(PaymentGatewayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        String Action;
        try {
            PaymentGatewayFragment fragment = this.fragment;
            fragment.responseText = "";
            // The list is reset before parsing, so a failed response leaves an empty list rather
            // than the previous one.
            fragment.itemList = new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();
            fragment.responseText = RestClient.createGson().toJson(response.body());
            Action = DashboardHelper.getJsonString("Action", fragment.responseText);
            if (Action.equals("1")) {
                JsonArrayWrapper circleArray = DashboardHelper.getJsonArrayFromString("circle", fragment.responseText);
                // Each entry keeps only code as key and state_name as value. The other fields are
                // read but not kept.
                for (int i = 0; i < circleArray.length(); i++) {
                    KeyValuePair keyValuePair = new KeyValuePair();
                    String state_id = circleArray.getJSONObject(i).getString("state_id");
                    keyValuePair.key = circleArray.getJSONObject(i).getString("code");
                    keyValuePair.value = circleArray.getJSONObject(i).getString("state_name");
                    String state_code = circleArray.getJSONObject(i).getString("state_code");
                    String eStatus = circleArray.getJSONObject(i).getString("eStatus");
                    String circle = circleArray.getJSONObject(i).getString("circle");
                    fragment.itemList.add(keyValuePair);
                }
                SessionStore.getInstance().circleList = fragment.itemList;
                // The profile fetch starts only after the list has been published.
                fragment.fetchProfile();
            } else if (Action.equals("5")) {
                // Action "5" and any other value both just show the server message.
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseText);
                DashboardHelper.showError(fragment.message);
            } else {
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseText);
                DashboardHelper.showError(fragment.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogManager.getInstance().dismissInfo();
            DashboardHelper.showError("Something went wrong. Please try again.");
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A network failure only dismisses the info dialog, and no error is shown.
        DialogManager.getInstance().dismissInfo();
    }
}
