/*
 * Retrofit callback for the credit limit screen that serializes the reply body back to JSON, reads
 * its "Action" code and branches on it. Codes 3 and 4 copy the limit figures from "data" into the
 * shared SessionStore, save the main balance and load the terms. Code 2 only loads the terms, code
 * 1 shows a stock alert and code 5 resets and restarts the app. Any other code shows an error
 * dialog. The info dialog is closed first on both success and failure.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.PaidCreditlimit;
import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.AlertHelper;
import util.JsonUtils;

import java.util.ArrayList;

public final class CreditLimitCallback2 implements Callback<Object> {

    public final PaidCreditlimit activity;

    public CreditLimitCallback2(PaidCreditlimit activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            AlertHelper.getInstance().dismissInfo();
            activity.responseBody = "";
            new ArrayList();
            activity.englishItems = new ArrayList();
            // The body is turned back into a JSON string with Gson so the JsonUtils helpers can
            // read fields from it.
            activity.responseBody = RestClient.createGson().toJson(response.body());
            String action = JsonUtils.getJsonString("Action", activity.responseBody);
            // The code is saved in the shared session before branching, so it is stored even for
            // error codes.
            SessionStore.getInstance().actionCode = action;
            JsonObjectWrapper jsonObj;
            // Actions 3 and 4 carry the limit details in "data"
            if (action.equals("3")) {
                jsonObj = JsonUtils.getJsonObjectByKey("data", activity.responseBody);
                SessionStore.getInstance().creditLimit = jsonObj.getString("Credit Limit");
                SessionStore.getInstance().availableLimit = jsonObj.getString("Available Limit");
                SessionStore.getInstance().stockNorms = jsonObj.getString("Stock Norms");
                SessionStore.getInstance().autoPayment = jsonObj.getString("auto_payment");
                // The main balance goes to the user session preferences rather than to the shared
                // SessionStore.
                activity.userSession.putText("balance", jsonObj.getString("main_balance"));
                activity.loadTermsAndConditions();
            } else if (action.equals("2")) {
                activity.loadTermsAndConditions();
            } else if (action.equals("4")) {
                jsonObj = JsonUtils.getJsonObjectByKey("data", activity.responseBody);
                SessionStore.getInstance().creditLimit = jsonObj.getString("Credit Limit");
                SessionStore.getInstance().availableLimit = jsonObj.getString("Available Limit");
                SessionStore.getInstance().stockNorms = jsonObj.getString("Stock Norms");
                SessionStore.getInstance().autoPayment = jsonObj.getString("auto_payment");
                activity.userSession.putText("balance", jsonObj.getString("main_balance"));
                activity.loadTermsAndConditions();
            } else if (action.equals("1")) {
                // Code 1 sets the message, header and phone number fields before showStockAlert is
                // called.
                activity.message = JsonUtils.getJsonString("message", activity.responseBody);
                activity.headerMessage = JsonUtils.getJsonString("name", activity.responseBody);
                activity.phoneNumber = JsonUtils.getJsonString("number", activity.responseBody);
                activity.showStockAlert();
            } else if (action.equals("5")) {
                activity.message = JsonUtils.getJsonString("message", activity.responseBody);
                JsonUtils.resetAndRestartApp(activity.message);
            } else {
                activity.message = JsonUtils.getJsonString("message", activity.responseBody);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        AlertHelper.getInstance().dismissInfo();
    }
}
