/*
 * Retrofit callback for a sub-customer data request, built like CustomerSearchCallback but ending
 * in MySubCustomer. On a reply it closes the wait dialog, keeps the body as JSON text and shows
 * any server message. It then parses the "operator" array into maps anyway and stores them in
 * SessionStore. Finally it opens MySubCustomer with the customer id as the "id" extra. On failure
 * only the wait dialog is closed.
 */
package app.customers;

import android.content.Intent;

import app.listeners.SessionStore;
import app.prefs.CommonUtilities;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.customersearch.CustomerSearchSubdata;
import com.ixdenia.customersearch.MySubCustomer;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import json.JsonObjectWrapper;
import json.JsonArrayWrapper;

public final class CustomerSearchSubdataCallback
        implements Callback<Object> {

    public final CustomerSearchSubdata subdata;

    public CustomerSearchSubdataCallback(CustomerSearchSubdata subdata) {
        this.subdata = subdata;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        CustomerSearchSubdata subdata = this.subdata;
        String json;
        try {
            DialogManager.getInstance().dismissInfo();
            json = subdata.responseJson = RestClient.getGson().toJson(response.body());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A message carried with an "Action" is shown before the operator list is read
        try {
            JsonObjectWrapper object = new JsonObjectWrapper(json);
            if (object.has("Action")) {
                // An Action of "5" shows an error and any other value a plain message. Unlike the
                // search callback, neither returns, so the list below is still read and the
                // activity still opens.
                boolean blocked = object.getString("Action").equals("5");
                if (blocked) {
                    String message = CommonUtilities.getJsonValue("message", subdata.responseJson);
                    CommonUtilities.showError(message);
                } else {
                    String message = CommonUtilities.getJsonValue("message", subdata.responseJson);
                    CommonUtilities.showMessage(message);
                }
            }
        } catch (Exception e) {
            // A parse failure is printed, and handling still goes on to read the operator list.
            e.printStackTrace();
        }
        try {
            // A new list replaces the previous result on each reply.
            subdata.operatorList = new ArrayList<>();
            JsonArrayWrapper operators = CommonUtilities.getJsonArray("operator", subdata.responseJson);
            new HashMap<>();
            for (int i = 0; i < operators.length(); i++) {
                JsonObjectWrapper operator = CommonUtilities.getJsonObject(operators, i);
                // Each element becomes a HashMap<String,Object> through ProviderListTypeToken.
                HashMap map = (HashMap) RestClient.getGson().fromJson(operator.toString(), new ProviderListTypeToken().getType());
                subdata.operatorList.add(map);
            }
            // These maps are the items that ProviderSelectListener2 later reads by dialog index.
            SessionStore.getInstance().items = subdata.operatorList;
            Intent intent = new Intent(subdata, MySubCustomer.class);
            // The customer id goes along as the "id" extra. No task flag is set, unlike the search
            // callback.
            intent.putExtra("id", subdata.customerId);
            subdata.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
