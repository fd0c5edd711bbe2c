package app.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixdenia.Common.RestClient;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of the "customer_care_details" request of CallBackFragment2. The progress is closed
 * first. On Action "1" the WhatsApp values are kept in prefs and the "callback" list is cached
 * in default SharedPreferences, where getCachedList reads it for the callback popup.
 * Action "0" shows the error dialog, "5" the message dialog.
 */
public final class CustomerCareDetailsCallback implements Callback<Object> {
    public final CallBackFragment2 owner;

    public CustomerCareDetailsCallback(CallBackFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        CallBackFragment2.hideProgress(owner);
        try {
            String body = RestClient.createGson().toJson(response.body());
            JsonObjectWrapper json = new JsonObjectWrapper(body);
            String action = json.has("Action") ? json.getString("Action") : "";
            if (action.equals("1")) {
                String[] keys = {"CC_Whatsapp", "CC_Whatsapp_messgae", "wa_channel"};
                for (String key : keys) {
                    if (json.has(key)) {
                        owner.prefs.putText(key, json.getString(key));
                    }
                }
                if (json.has("callback") && owner.getActivity() != null) {
                    SharedPreferences cache = PreferenceManager.getDefaultSharedPreferences(owner.getActivity());
                    cache.edit().putString("callback", json.get("callback").toString()).apply();
                }
            } else if (action.equals("0")) {
                owner.message = json.has("message") ? json.getString("message") : "";
                owner.showErrorDialog();
            } else if (action.equals("5")) {
                owner.message = json.has("message") ? json.getString("message") : "";
                owner.showMessageDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        CallBackFragment2.hideProgress(owner);
    }
}
