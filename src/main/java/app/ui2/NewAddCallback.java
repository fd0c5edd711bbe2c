/*
 * Handles a Retrofit reply that lists records for the purchase form. On Action "1" it stores the
 * "new_add" flag in sessionStore and turns each object of the "data" array into an ordered map in
 * businessList. It then saves that list under "listnew", clears "ca_group_id" and "purchasetype"
 * and shows the purchase form. Any other Action shows the server message, and an exception shows
 * its own text in the error dialog.
 */
package app.ui2;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class NewAddCallback implements Callback<Object> {
    public NewAddCallback(DashboardFragment host) {
        this.host = host;
    }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        DashboardFragment h = host;
        try {
            DialogManager.getInstance().dismissInfo();
            h.responseText = "";

            h.responseText = RestClient.createGson().toJson(response.body());
            // The list is reset before Action is checked, so a failed reply leaves businessList
            // empty rather than holding the last reply's rows.
            h.businessList = new ArrayList<HashMap<String, String>>();
            String re = DashboardHelper.getJsonString("Action", h.responseText);

            if (re.equals("1")) {
                JsonObjectWrapper dataAction = new JsonObjectWrapper(h.responseText);
                h.sessionStore.putText("new_add", dataAction.getString("new_add"));
                h.message = DashboardHelper.getJsonString("message", h.responseText);
                h.detailMap = new HashMap<>();
                h.extraData = new HashMap<>();

                JsonArrayWrapper dataObject = h.parseDataArray("data", h.responseText);
                LinkedHashMap<String, String> map = new LinkedHashMap<>();

                // A null or empty "data" array adds no rows, but the empty list is still saved
                // below.
                if (dataObject != null && dataObject.length() > 0) {
                    for (int j = 0; j < dataObject.length(); j++) {
                        JsonObjectWrapper perData = DashboardHelper.getJsonObjectAt(dataObject, j);
                        // A LinkedHashMap keeps each JSON object's field order, so each row lists
                        // its keys in the order the server sent them.
                        map = RestClient.createGson().fromJson(perData.toString(),
                                new LinkedHashMapTypeTokenIA().getType());
                        h.businessList.add(map);
                    }
                }

                if (dataAction.has("return_data")) {
                    JsonObjectWrapper dd = dataAction.getObject("return_data");
                    for (int i = 0; i < dd.names().length(); i++) {
                        h.extraData = RestClient.createGson().fromJson(dd.toString(),
                                new HashMapTypeTokenIB().getType());
                    }
                }

                // The list is saved under "listnew", even when empty, before the session keys are
                // cleared and the form is shown.
                h.appStorage.saveListForKey(h.businessList, "listnew", h.getActivity());
                // Clearing both keys drops any earlier group or type choice before the purchase
                // form opens.
                h.sessionStore.putText("ca_group_id", "");
                h.sessionStore.putText("purchasetype", "");
                h.getActivity();
                h.showPurchaseForm();
            } else {
                h.message = DashboardHelper.getJsonString("message", h.responseText);
                h.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            h.message = e.toString();
            h.showErrorDialog();
        }
    }

    /**
     * This only closes the info dialog; businessList and the stored list keep their previous
     * contents.
     */
    @Override public void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    private final DashboardFragment host;
}
