/*
 * Handles the reply to an asynchronous call made for the customer screen and writes its results
 * onto the owning AddCustomerFragment. The body is serialised back to a JSON string, and its
 * Action field picks the path. A value of 1 leads to a confirm popup built from the data map. Any
 * other value, or any exception on the success path, leads to a result dialog showing the reply's
 * message.
 */
package app.ui2;

import com.google.gson.reflect.TypeToken;
import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import json.JsonObjectWrapper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiResponseCallback implements Callback<Object> {
    public ApiResponseCallback(AddCustomerFragment fragment) {
        this.owner = fragment;
    }

    public final AddCustomerFragment owner;

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {

        // A transport failure only closes the waiting dialog; no message is shown.
        DialogManager.getInstance().dismissInfo();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {

        try {
            DialogManager.getInstance().dismissInfo();
            // Cleared first so that a failed conversion leaves no earlier reply for the catch
            // block to read.
            owner.response = "";
            owner.response = RestClient.createGson().toJson(response.body());
            if (DashboardHelper.getJsonString("Action", owner.response).equals("1")) {

                JsonObjectWrapper reader = new JsonObjectWrapper(owner.response);
                owner.message = DashboardHelper.getJsonString("message", owner.response);
                JsonObjectWrapper data = reader.getObject("data");
                owner.filterText = DashboardHelper.getJsonString("logo", owner.response);
                owner.extraParams = new HashMap<>();
                owner.extraFields = new HashMap<>();
                // Each pass parses the same whole data object, so the map ends up as one parse.
                // With no elements the loop never runs, and extraParams stays the empty map made
                // above.
                for (int i = 0; i < data.getArray().size(); i++) {

                    owner.extraParams = (HashMap) RestClient.createGson().fromJson(data.toString(), new DataMapTypeToken().getType());
                }

                // return_data is optional; without it extraFields stays the empty map.
                if (reader.has("return_data")) {

                    JsonObjectWrapper mainObject = reader.getObject("return_data");
                    for (int i = 0; i < mainObject.getArray().size(); i++) {

                        owner.extraFields = (HashMap) RestClient.createGson().fromJson(mainObject.toString(), new ReturnMapTypeToken().getType());
                    }
                }

                owner.showConfirmPopup(owner.extraParams);

            } else {
                owner.message = DashboardHelper.getJsonString("message", owner.response);
                owner.showResultDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
            owner.message = DashboardHelper.getJsonString("message", owner.response);
            owner.showResultDialog();
        }
    }


    /**
     * Subclass of the Gson TypeToken that keeps the generic HashMap<String, Object> type at run
     * time, so fromJson can build a typed map.
     */
    static class DataMapTypeToken extends TypeToken<HashMap<String, Object>> {
        public DataMapTypeToken() {
        }
    }


    static class ReturnMapTypeToken extends TypeToken<HashMap<String, Object>> {
        public ReturnMapTypeToken() {
        }
    }
}
