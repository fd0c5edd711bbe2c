/*
 * Handles the reply to a request whose result fills a DashboardFragment's businessList. When the
 * reply's Action field reads "1", each element of its data array becomes one ordered map in
 * businessList, and the optional return_data becomes extraData. The list is then saved under
 * "listnew", two session keys are cleared and the cash/bank form opens. Any other Action shows the
 * server message in an error dialog. Both paths start by dismissing the info dialog, and that is
 * all a failed call does.
 */
package app.ui2;

import com.ixdenia.Common.RestClient;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class AccountListCallback2 implements Callback<Object> {
    private final DashboardFragment fragment;

    public AccountListCallback2(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    public final void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
    }

    public final void onResponse(Call<Object> call, Response<Object> response) {
        DashboardFragment fragment = this.fragment;
        try {
            DialogManager.getInstance().dismissInfo();
            // Emptied first so that a throw during serialization leaves no text from an earlier
            // reply.
            fragment.responseText = "";
            fragment.responseText = RestClient.createGson().toJson(response.body());
            // Replaced before the Action check, so an error reply also leaves the list empty.
            fragment.businessList = new ArrayList<>();
            if (DashboardHelper.getJsonString("Action", fragment.responseText).equals("1")) {
                JsonObjectWrapper responseJson = new JsonObjectWrapper(fragment.responseText);
                fragment.sessionStore.putString("new_add", responseJson.getString("new_add"));
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseText);
                fragment.detailMap = new HashMap<>();
                fragment.extraData = new HashMap<>();
                JsonArrayWrapper dataArray = fragment.parseDataArray("data", fragment.responseText);
                new LinkedHashMap();
                if (!(dataArray == null || dataArray.length() <= 0)) {
                    int i = 0;
                    while (i < dataArray.length()) {
                        JsonObjectWrapper item = DashboardHelper.getJsonObjectAt(dataArray, i);
                        LinkedHashMap linkedHashMap = (LinkedHashMap) RestClient.createGson().fromJson(item.toString(), new AccountListTypeToken().getType());
                        fragment.businessList.add(linkedHashMap);
                        i++;
                    }
                }
                if (responseJson.has("return_data")) {
                    JsonObjectWrapper returnData = responseJson.getJSONObject("return_data");
                    // Each pass converts the whole return_data object, so extraData ends up as
                    // that object as a map; an object with no keys leaves the empty map set above.
                    for (int i2 = 0; i2 < returnData.names().length(); i2++) {
                        fragment.extraData = (HashMap) RestClient.createGson().fromJson(returnData.toString(), new AccountMapTypeToken().getType());
                    }
                }
                fragment.appStorage.getClass();
                DashboardHelper.saveListForKey(fragment.businessList, "listnew", fragment.getActivity());
                fragment.sessionStore.putString("ca_group_id", "");
                fragment.sessionStore.putString("purchasetype", "");
                fragment.getActivity();
                fragment.showCashBankForm();
                return;
            }
            fragment.message = DashboardHelper.getJsonString("message", fragment.responseText);
            fragment.showErrorDialog();
        } catch (Exception e) {
            // Any exception is printed and swallowed, leaving the fragment's fields filled only as
            // far as the code got.
            e.printStackTrace();
        }
    }
}
