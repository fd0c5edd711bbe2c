/*
 * Retrofit callback for a customer search request. On a reply it closes the wait dialog and stores
 * the body as JSON text on the CustomerSearch activity. It then either shows the server message or
 * turns the "operator" array into maps. The maps are published in the SessionStore singleton
 * before MyCustomerActivity is started. On failure only the wait dialog is closed.
 */
package app.customers;

import android.content.Intent;

import app.listeners.SessionStore;
import app.prefs.CommonUtilities;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.customersearch.CustomerSearch;
import com.ixdenia.customersearch.MyCustomerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import json.JsonObjectWrapper;
import json.JsonArrayWrapper;

public final class CustomerSearchCallback
        implements Callback<Object> {

    public final CustomerSearch search;

    public CustomerSearchCallback(CustomerSearch search) {
        this.search = search;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        CustomerSearch search = this.search;
        String json;
        try {
            DialogManager.getInstance().dismissInfo();
            // Gson serializes the body back into text, and later steps read fields from this
            // stored string. If this step fails, nothing else runs.
            json = search.responseJson = RestClient.getGson().toJson(response.body());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A response carrying an "Action" is shown as a message instead of an operator list
        try {
            JsonObjectWrapper object = new JsonObjectWrapper(json);
            if (object.has("Action")) {
                // An Action of "5" is shown as an error and any other value as a plain message.
                // Either way handling ends here, so the list is never opened.
                boolean blocked = object.getString("Action").equals("5");
                if (blocked) {
                    String message = CommonUtilities.getJsonValue("message", search.responseJson);
                    CommonUtilities.showError(message);
                    return;
                }
                String message = CommonUtilities.getJsonValue("message", search.responseJson);
                CommonUtilities.showMessage(message);
                return;
            }
        } catch (Exception e) {
            // A parse failure here is only printed, and handling goes on to read the operator
            // list.
            e.printStackTrace();
        }
        try {
            // A new list replaces the previous result on each reply.
            search.operatorList = new ArrayList<>();
            JsonArrayWrapper operators = CommonUtilities.getJsonArray("operator", search.responseJson);
            new HashMap<>();
            for (int i = 0; i < operators.length(); i++) {
                JsonObjectWrapper operator = CommonUtilities.getJsonObject(operators, i);
                // Each element is re-parsed into a HashMap<String,Object> through
                // OperatorListTypeToken.
                HashMap map = (HashMap) RestClient.getGson().fromJson(operator.toString(), new OperatorListTypeToken().getType());
                search.operatorList.add(map);
            }
            // The list is handed on through the SessionStore singleton, not through the intent.
            SessionStore.getInstance().items = search.operatorList;
            Intent intent = new Intent(search, MyCustomerActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is set on this launch; the subdata callback does not set it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            search.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
