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

/**
 * Handles the network list ("mnetworkall") that MyCustomerActivity fetches when it is opened with
 * a click_action. A reply with an "Action" key ends in a message; otherwise its "operator" entries
 * become the session's operator list and the customers load.
 */
public final class ResponseCallback implements Callback<Object> {

    public final MyCustomerActivity activity;

    public ResponseCallback(MyCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        MyCustomerActivity activity = this.activity;
        String json;
        try {
            DialogManager.getInstance().dismissInfo();
            json = activity.responseBody = RestClient.getGson().toJson(response.body());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            JsonObjectWrapper object = new JsonObjectWrapper(json);
            if (object.has("Action")) {
                String message = DashboardHelper.getJsonString("message", json);
                if (object.getString("Action").equals("5")) {
                    DashboardHelper.showError(message);
                } else {
                    DashboardHelper.showMessage(message);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ArrayList<HashMap<String, String>> operatorList = new ArrayList<>();
            JsonArrayWrapper operators = DashboardHelper.getJsonArrayFromString("operator", json);
            for (int i = 0; i < operators.length(); i++) {
                JsonObjectWrapper operator = DashboardHelper.getJsonObjectAt(operators, i);
                HashMap map = (HashMap) RestClient.getGson().fromJson(operator.toString(), new ProviderListTypeToken().getType());
                operatorList.add(map);
            }
            // The same list the search screens leave in the session; the add-customer popup
            // offers its entries as providers.
            SessionStore.getInstance().items = operatorList;
            SessionStore.getInstance().providerDetails = operatorList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.loadCustomers();
    }
}
