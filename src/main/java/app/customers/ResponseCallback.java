package app.customers;

import app.listeners.SessionStore;
import app.prefs.CommonUtilities;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.customersearch.MyCustomerActivity;

import java.util.ArrayList;
import java.util.HashMap;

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
            json = activity.responseBody = RestClient.getGson().i(response.body());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            cn.b_2 object = new cn.b_2(json);
            if (object.i("Action")) {
                String message = CommonUtilities.getJsonValue("message", json);
                if (object.h("Action").equals("5")) {
                    CommonUtilities.showError(message);
                } else {
                    CommonUtilities.showMessage(message);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ArrayList<HashMap<String, String>> operatorList = new ArrayList<>();
            cn.a_2 operators = CommonUtilities.getJsonArray("operator", json);
            for (int i = 0; i < operators.g(); i++) {
                cn.b_2 operator = CommonUtilities.getJsonObject(operators, i);
                HashMap map = (HashMap) RestClient.getGson().d(operator.toString(), new ProviderListTypeToken().getType());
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
