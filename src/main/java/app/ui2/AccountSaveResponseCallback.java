/*
 * Handles the Retrofit reply to an account save made for an ActionPopupHolder. It closes the
 * progress dialog, turns the body back into JSON text with the Gson from RestClient, and reads its
 * "Action" field. When Action is "1", the message, the "data" object and an optional "return_data"
 * object are parsed into the holder's fields before onDataReceived is called. Any other Action
 * stores the message and calls onErrorReceived, and a network failure only closes the progress
 * dialog.
 */
package app.ui2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.ixdenia.Common.RestClient;

import java.util.HashMap;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import json.JsonObjectWrapper;

public final class AccountSaveResponseCallback implements Callback<Object> {
    /**
     * Holder whose responseText, message, dataMap and returnDataMap fields this callback
     * overwrites.
     */
    public final ActionPopupHolder fragment;

    public AccountSaveResponseCallback(ActionPopupHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            fragment.responseText = "";
            // The body is serialised back to a string because DashboardHelper.getJsonString and
            // JsonObjectWrapper both read JSON text.
            fragment.responseText = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", fragment.responseText);
            if (action.equals("1")) {
                JsonObjectWrapper obj = new JsonObjectWrapper(fragment.responseText);
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseText);
                JsonObjectWrapper data = obj.getObject("data");
                // Both maps are replaced before parsing, so when a loop below runs zero times the
                // holder keeps an empty map rather than one from an earlier reply.
                fragment.dataMap = new HashMap<>();
                fragment.returnDataMap = new HashMap<>();
                for (int i = 0; i < data.getArray().size(); i++) {
                    // Each pass parses the whole "data" object, so after the loop dataMap holds
                    // that one parse whenever getArray reports at least one entry.
                    fragment.dataMap = (HashMap) RestClient.createGson()
                            .fromJson(data.toString(), new HashMapTypeToken().getType());
                }
                // Only a top-level "return_data" key is read.
                if (obj.has("return_data")) {
                    JsonObjectWrapper returnData = obj.getObject("return_data");
                    for (int i = 0; i < returnData.getArray().size(); i++) {
                        fragment.returnDataMap = (HashMap) RestClient.createGson()
                                .fromJson(returnData.toString(), new ReturnDataTypeToken().getType());
                    }
                }
                // Only dataMap is passed on; returnDataMap stays on the holder field.
                fragment.onDataReceived(fragment.dataMap);
            } else {
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseText);
                fragment.onErrorReceived();
            }
        } catch (Exception e) {
            // An exception is only logged, and any holder callback not yet reached is skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // On a transport failure the holder's fields are left untouched and no holder callback
        // runs.
        DialogManager.getInstance().dismissInfo();
    }
}
