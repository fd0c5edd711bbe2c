/*
 * Handles the subgroup list reply for the dashboard. The body is turned back into JSON text and
 * the "Action" flag is checked. On "1", the "data" rows are parsed into businessList, saved under
 * "listnewsubgrup1" and used to fill the nameOfAccountInput suggestions, while return_data goes to
 * extraData. The "new_add" flag, stored as "new_addsub", decides whether nameOfAccountInput
 * accepts typed focus. Other Action values show the server message through showErrorDialog, and
 * any exception is printed and swallowed with the fields set so far keeping their values.
 */
package app.ui2;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.ui3.AutoCompleteAdapter;
import com.ixdenia.Common.RestClient;
import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import com.google.gson.reflect.TypeToken;

public final class SubgroupResponseCallback implements retrofit2.Callback<Object> {

    public final DashboardFragment fragment;

    public SubgroupResponseCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(retrofit2.Call<Object> call, retrofit2.Response<Object> response) {
        final DashboardFragment f = fragment;
        try {
            // Closed first so the progress dialog goes away even when parsing fails.
            DialogManager.getInstance().dismissInfo();
            f.responseText = "";
            f.responseText = RestClient.createGson().toJson(response.body());
            // businessList is reset before the status check, so an error reply leaves it empty.
            f.businessList = new ArrayList<>();
            String status = DashboardHelper.getJsonString("Action", f.responseText);

            if (status.equals("1")) {
                JsonObjectWrapper pregObject = new JsonObjectWrapper(f.responseText);
                f.sessionStore.putText("new_addsub", pregObject.getString("new_add"));
                // "NA" makes nameOfAccountInput a non-typing field, and SubgroupListClickListener2
                // then offers stored names on click.
                if (f.sessionStore.getText("new_addsub").equals("NA")) {
                    f.nameOfAccountInput.setFocusable(false);
                    f.nameOfAccountInput.setFocusableInTouchMode(false);
                } else {
                    f.nameOfAccountInput.setFocusable(true);
                    f.nameOfAccountInput.setFocusableInTouchMode(true);
                }
                f.message = DashboardHelper.getJsonString("message", f.responseText);
                f.detailMap = new HashMap();
                f.extraData = new HashMap();
                AutoCompleteAdapter adapter;
                AutoCompleteAdapter adapter2;
                JsonArrayWrapper tempJArray = f.parseDataArray("data", f.responseText);
                LinkedHashMap parsedData = new LinkedHashMap<String, Object>();

                if (tempJArray != null && tempJArray.length() > 0) {
                    for (int i = 0; i < tempJArray.length(); i++) {
                        JsonObjectWrapper jsonChildNode = DashboardHelper.getJsonObjectAt(tempJArray, i);
                        String jsonBlob = jsonChildNode.toString();
                        // Each element goes through its JSON text into a LinkedHashMap, which
                        // keeps the server's key order in each row.
                        parsedData = (LinkedHashMap) RestClient.createGson().fromJson(jsonBlob,
                                new LinkedMapType().getType());
                        f.businessList.add(parsedData);
                    }
                }

                // This reads a top-level return_data object. Each loop pass overwrites
                // extraData with the same whole object, so the result equals one parse.
                if (pregObject.has("return_data")) {
                    JsonObjectWrapper mAccData = pregObject.getJsonObject("return_data");
                    for (int i = 0; i < mAccData.names().length(); i++) {
                        String jsonBlob = mAccData.toString();
                        f.extraData = (HashMap) RestClient.createGson().fromJson(jsonBlob,
                                new MapType().getType());
                    }
                }

                // Saved under "listnewsubgrup1", the key SubgroupItemClickListener3 reads back by
                // position, so the row order here fixes what each tapped index selects.
                f.appStorage.saveListForKey(f.businessList, "listnewsubgrup1", f.getActivity());

                // The adapter is built from the list just read back from storage under the same
                // key, not from businessList directly.
                adapter = new AutoCompleteAdapter(f.getActivity(), f.appStorage.loadMapList("listnewsubgrup1"));
                f.nameOfAccountInput.setAdapter(adapter);

                // sharedList feeds the destination field's suggestions and is not changed by this
                // reply.
                adapter2 = new AutoCompleteAdapter(f.getActivity(), f.sharedList);
                f.nameOfAccountToInput.setAdapter(adapter2);
            } else {
                f.message = DashboardHelper.getJsonString("message", f.responseText);
                f.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    private static class LinkedMapType extends TypeToken<LinkedHashMap<String, Object>> {
    }

    private static class MapType extends TypeToken<HashMap<String, Object>> {
    }
}
