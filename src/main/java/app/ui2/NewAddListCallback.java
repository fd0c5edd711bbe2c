/*
 * Handles a Retrofit reply that lists records for the sale form. On Action "1" it saves the
 * "new_add" flag to sessionStore, parses each "data" object into an ordered map in businessList
 * and stores the list under "listnew". It then clears "ca_group_id" and "purchasetype" and shows
 * the sale form. Any other Action shows the server message, and an exception puts its text into
 * the error dialog.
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

public final class NewAddListCallback implements Callback<Object> {
    public NewAddListCallback(DashboardFragment host) {
        this.host = host;
    }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        DashboardFragment h = host;
        try {
            DialogManager.getInstance().dismissInfo();
            h.responseText = "";

            h.responseText = RestClient.createGson().toJson(response.body());
            // The list is reset before the Action check, so an unsuccessful reply ends with an
            // empty businessList.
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

                // With no "data" array, or an empty one, no rows are added, and an empty list is
                // saved further down.
                if (dataObject != null && dataObject.length() > 0) {
                    for (int j = 0; j < dataObject.length(); j++) {
                        JsonObjectWrapper perData = DashboardHelper.getJsonObjectAt(dataObject, j);
                        // Parsing into a LinkedHashMap keeps each object's keys in server order;
                        // each object becomes one row of the list.
                        map = RestClient.createGson().fromJson(perData.toString(),
                                new LinkedHashMapTypeTokenJA().getType());
                        h.businessList.add(map);
                    }
                }

                if (dataAction.has("return_data")) {
                    JsonObjectWrapper dd = dataAction.getObject("return_data");
                    // Each pass reparses the whole "return_data" object, and extraData ends as
                    // that object's map.
                    for (int i = 0; i < dd.names().length(); i++) {
                        h.extraData = RestClient.createGson().fromJson(dd.toString(),
                                new HashMapTypeTokenJB().getType());
                    }
                }

                // Stored under the same "listnew" key as the purchase flow uses, before the
                // session keys are cleared.
                h.appStorage.saveListForKey(h.businessList, "listnew", h.getActivity());
                // Emptying these two keys removes any earlier group or type selection before the
                // sale form appears.
                h.sessionStore.putText("ca_group_id", "");
                h.sessionStore.putText("purchasetype", "");
                h.getActivity();
                h.showSaleForm();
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
     * A network failure only closes the info dialog; the stored list is left unchanged.
     */
    @Override public void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    private final DashboardFragment host;
}
