/*
 * Handles the operator-list reply for MyCustomerActivity. It closes the wait dialog, stores the
 * re-serialised body in activity.responseBody, and stops on Action "5" (reset and restart) or "0"
 * (error message). Otherwise each object of the "operator" array becomes a map in a new list that
 * is stored on the activity and in SessionStore.providers, and only then is loadCustomers called,
 * so customers load after the operators are known.
 */
package app.customers;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.customersearch.MyCustomerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProvidersResponseCallback implements Callback<Object> {
    public final MyCustomerActivity activity;

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MyCustomerActivity activity = this.activity;
        try {
            DialogManager.getInstance().dismissInfo();
            String gsonStr = RestClient.createGson().toJson(response.body());
            activity.responseBody = gsonStr;
            // Only actions "5" and "0" stop here; anything else goes on to read the operator list
            try {
                JsonObjectWrapper jsonObj = new JsonObjectWrapper(gsonStr);
                if (jsonObj.has("Action")) {
                    String action = jsonObj.getString("Action");
                    if (action.equals("5")) {
                        String msgStr = DashboardHelper.getJsonString("message", activity.responseBody);
                        activity.getClass();
                        DashboardHelper.resetAndRestartApp(msgStr);
                        return;
                    }
                    if (jsonObj.getString("Action").equals("0")) {
                        String msgStr2 = DashboardHelper.getJsonString("message", activity.responseBody);
                        activity.getClass();
                        DashboardHelper.showError(msgStr2);
                        return;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                // The list is replaced rather than appended to, so a repeated reply does not
                // duplicate operators.
                activity.providers = new ArrayList<>();
                JsonArrayWrapper operatorsArray = DashboardHelper.getJsonArrayFromString("operator", activity.responseBody);
                HashMap<?, ?> tempMap = new HashMap<>();
                for (int i = 0; i < operatorsArray.length(); i++) {
                    JsonObjectWrapper objectAt = DashboardHelper.getJsonObjectAt(operatorsArray, i);
                    HashMap operatorMap = (HashMap) RestClient.createGson().fromJson(objectAt.toString(), new ProviderMapTypeToken().getType());
                    activity.providers.add(operatorMap);
                }
                // SessionStore and the activity share this same list object;
                // EditCustomerClickListener2 copies from it when an edit popup opens.
                SessionStore.getInstance().providers = activity.providers;
                activity.loadCustomers();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        } catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }

    public ProvidersResponseCallback(MyCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable error) {
        // On a network failure only the wait dialog closes; neither operators nor customers are
        // loaded.
        DialogManager.getInstance().dismissInfo();
    }
}
