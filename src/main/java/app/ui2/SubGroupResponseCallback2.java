/*
 * Handles the sub-group list reply for AccountSelectFragment. On Action "1" it saves "new_add" as
 * "new_addsub" and lets subGroupInput take focus unless that value is "NA". It turns each "data"
 * object into an ordered map in subGroupList, saves the list under "listnewsubgrup1" and gives
 * subGroupInput an adapter over the reloaded list. groupListView gets an adapter over the static
 * allSubGroups. Other Action values show the server message, and exceptions are only printed.
 */
package app.ui2;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import app.ui3.AutoCompleteAdapter;

import com.ixdenia.Common.RestClient;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

public final class SubGroupResponseCallback2 implements Callback<Object> {
    public SubGroupResponseCallback2(AccountSelectFragment host) {
        this.host = host;
    }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        AccountSelectFragment h = host;
        try {
            DialogManager.getInstance().dismissInfo();
            h.responseText = "";

            h.responseText = RestClient.createGson().toJson(response.body());

            // Reset before the Action check, so a failed reply leaves subGroupList empty.
            h.subGroupList = new ArrayList<HashMap<String, String>>();
            String re = DashboardHelper.getJsonString("Action", h.responseText);

            if (re.equals("1")) {
                JsonObjectWrapper dataAction = new JsonObjectWrapper(h.responseText);
                h.prefsStore.putText("new_addsub", dataAction.getString("new_add"));

                // The flag is read back from prefsStore after being stored. A value of "NA" makes
                // the field neither focusable nor touch-focusable, so it cannot take focus for
                // typing.
                if (h.prefsStore.getText("new_addsub").equals("NA")) {
                    h.subGroupInput.setFocusable(false);
                    h.subGroupInput.setFocusableInTouchMode(false);
                } else {
                    h.subGroupInput.setFocusable(true);
                    h.subGroupInput.setFocusableInTouchMode(true);
                }
                h.message = DashboardHelper.getJsonString("message", h.responseText);
                h.detailMap = new HashMap<String, Object>();
                h.extraData = new HashMap<String, Object>();

                JsonArrayWrapper dataObject = null;

                // The reply is parsed again here so that a missing "data" array is caught locally
                // as a JSONException and leaves dataObject null, while the rest of the reply still
                // takes effect.
                try {
                    JsonObjectWrapper d = new JsonObjectWrapper(h.responseText);
                    dataObject = d.getArray("data");
                } catch (JSONException ee) {
                    // no "data" array: the list stays empty
                }

                LinkedHashMap<String, String> map = new LinkedHashMap<>();

                if (dataObject != null && dataObject.length() > 0) {
                    for (int j = 0; j < dataObject.length(); j++) {
                        JsonObjectWrapper perData = DashboardHelper.getJsonObjectAt(dataObject, j);
                        // A LinkedHashMap keeps each object's field order; each object becomes one
                        // entry of subGroupList.
                        map = RestClient.createGson().fromJson(perData.toString(),
                                new SubGroupTypeTokenA().getType());
                        h.subGroupList.add(map);
                    }
                }

                // With no "return_data", extraData stays the empty map created above.
                if (dataAction.has("return_data")) {
                    JsonObjectWrapper dd = dataAction.getObject("return_data");
                    for (int i = 0; i < dd.names().length(); i++) {
                        h.extraData = RestClient.createGson().fromJson(dd.toString(),
                                new SubGroupTypeTokenB().getType());
                    }
                }

                // The list is saved, then read back with loadMapList, so the adapter shows the
                // stored copy, which is empty when no rows arrived.
                h.appStorage.saveListForKey(h.subGroupList, "listnewsubgrup1", h.getActivity());

                AutoCompleteAdapter subGroupAutoList = new AutoCompleteAdapter(h.getActivity(),
                        h.appStorage.loadMapList("listnewsubgrup1"));
                h.subGroupInput.setAdapter(subGroupAutoList);

                // This adapter uses the static AccountSelectFragment.allSubGroups, which nothing
                // in this callback fills, so its rows depend on what was loaded before.
                AutoCompleteAdapter subGroupAutoList2 = new AutoCompleteAdapter(h.getActivity(),
                        AccountSelectFragment.allSubGroups);
                h.groupListView.setAdapter(subGroupAutoList2);
            } else {
                h.message = DashboardHelper.getJsonString("message", h.responseText);
                h.showErrorDialog();
            }
        } catch (Exception e) {
            // Only printed: no error dialog appears, and the adapters keep their previous contents
            // if the throw comes before they are set.
            e.printStackTrace();
        }
    }

    /**
     * A network failure only closes the info dialog.
     */
    @Override public void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }

    private final AccountSelectFragment host;
}
