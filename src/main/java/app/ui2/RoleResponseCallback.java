/*
 * Handles the customer-role list reply for AddCustomerFragment. The body is turned back into JSON
 * text and the "Action" flag is checked. On success, each "data" element becomes a map row with a
 * "bgcolor" entry, the rows are saved under "roleselection", and return_data is copied into
 * extraFields. RoleSelectionClickListener2 later reads those saved rows by index. Other Action
 * values show the server's message through showResultDialog, and any exception is printed and
 * swallowed.
 */
package app.ui2;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import colors.ColorPalette;
import com.ixdenia.Common.RestClient;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import com.google.gson.reflect.TypeToken;

public final class RoleResponseCallback implements retrofit2.Callback<Object> {

    public final AddCustomerFragment fragment;

    public RoleResponseCallback(AddCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        final AddCustomerFragment f = fragment;
        try {
            // The progress dialog is dismissed first, so it closes even when the parse fails.
            DialogManager.getInstance().dismissInfo();
            f.response = "";
            f.response = RestClient.createGson().toJson(response.body());
            // Both collections are reset before the status check, so an error reply leaves them
            // empty.
            f.listItems = new ArrayList<>();
            f.extraFields = new HashMap<>();
            String requestStatus = DashboardHelper.getJsonString("Action", f.response);
            // This is written before the status check, so it is set on both success and error
            // replies.
            f.preferences.putText("customercall", "customer");

            if (requestStatus.equals("1")) {
                JsonObjectWrapper cusObject = new JsonObjectWrapper(f.response);
                // Stored as "new_add" here, whereas the dashboard callbacks store the same field
                // as "new_addsub".
                f.preferences.putText("new_add", cusObject.getString("new_add"));
                f.message = DashboardHelper.getJsonString("message", f.response);
                LinkedHashMap parsedData;
                String dataSource = f.response;
                JsonArrayWrapper tempJArray = null;
                // Catching locally keeps the message, return_data and save steps running when
                // "data" cannot be read.
                try {
                    tempJArray = new JsonObjectWrapper(dataSource).getJsonArray("data");
                } catch (JSONException e) {
                    // no "data" array: the list stays empty
                }
                parsedData = new LinkedHashMap<>();

                if (tempJArray != null && tempJArray.length() > 0) {
                    for (int i = 0; i < tempJArray.length(); i++) {
                        JsonObjectWrapper jsonChildNode = DashboardHelper.getJsonObjectAt(tempJArray, i);
                        String jsonBlob = jsonChildNode.toString();
                        parsedData = (LinkedHashMap) RestClient.createGson()
                                .fromJson(jsonBlob, new LinkedMapType().getType());
                        // Each row gets the next palette colour as a string when parsed, so rows
                        // keep the colour given at that moment.
                        parsedData.put("bgcolor", String.valueOf(ColorPalette.nextColor()));
                        f.listItems.add(parsedData);
                    }
                }

                // This reads the return_data object when present. Each loop pass overwrites
                // extraFields with the same whole object.
                if (cusObject.has("return_data")) {
                    try {
                        JsonObjectWrapper mAccData = cusObject.getJsonObject("return_data");
                        for (int i = 0; i < mAccData.names().length(); i++) {
                            String jsonBlob = mAccData.toString();
                            f.extraFields = (HashMap) RestClient.createGson()
                                    .fromJson(jsonBlob, new MapType().getType());
                        }
                    } catch (JSONException e) {
                        // no "return_data" object: extraFields stays empty
                    }
                }

                // Saved even when empty, replacing any earlier "roleselection" list, so indexes
                // used by the role dialog follow this order.
                f.prefs.saveListForKey(f.listItems, "roleselection", f.getActivity());

            } else {
                f.message = DashboardHelper.getJsonString("message", f.response);
                f.showResultDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }

    /**
     * TypeToken subclasses keep the map's generic type at runtime so Gson can build it.
     */
    private static class LinkedMapType extends TypeToken<LinkedHashMap<String, Object>> {
    }

    private static class MapType extends TypeToken<HashMap<String, Object>> {
    }
}
