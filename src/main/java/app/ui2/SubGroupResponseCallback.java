/*
 * Retrofit callback for the sub group request of AccountSelectFragment. On a reply it closes the
 * wait dialog, turns the body into JSON in the fragment's responseData, and resets the static
 * subGroupList. When Action is "1", it records new_add, turns each data entry into a
 * LinkedHashMap, reads return_data into returnDataMap, saves the list under listnewsubgrup1, and
 * shows it through a new AutoCompleteAdapter. Other Action values put the server message into
 * fragment.message and call showMessage; exceptions are only printed.
 */
package app.ui2;

import androidx.fragment.app.FragmentActivity;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;
import app.ui3.AutoCompleteAdapter;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 子分组API响应回调
 */
public final class SubGroupResponseCallback implements Callback<Object> {
    public final AccountSelectFragment fragment;

    public SubGroupResponseCallback(AccountSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        AccountSelectFragment fragment = this.fragment;
        try {
            DialogManager.getInstance().dismissInfo();
            fragment.responseData = "";
            fragment.responseData = RestClient.getInstance().toJson(response.body());
            // subGroupList is static and replaced on each reply, so a reply with another Action
            // value leaves it empty rather than holding the previous results.
            AccountSelectFragment.subGroupList = new ArrayList<>();
            
            // 处理API返回的子分组数据
            if (DashboardHelper.getJsonString("Action", fragment.responseData).equals("1")) {
                JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(fragment.responseData);
                // new_add is saved and then read back as new_addsub1 to set focusability: NA makes
                // the list view non-focusable, and any other value makes it focusable.
                fragment.preferenceStore.putText("new_addsub1", jsonObjectWrapper.getString("new_add"));
                
                if (PrefsStore.getText("new_addsub1").equals("NA")) {
                    fragment.subGroupListView.setFocusable(false);
                    fragment.subGroupListView.setFocusableInTouchMode(false);
                } else {
                    fragment.subGroupListView.setFocusable(true);
                    fragment.subGroupListView.setFocusableInTouchMode(true);
                }
                
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseData);
                fragment.subGroupMap = new HashMap<>();
                fragment.returnDataMap = new HashMap<>();
                
                JsonArrayWrapper jsonArray = null;
                // If reading data throws JSONException, jsonArray stays null, the loop is skipped,
                // and an empty list is saved.
                try {
                    jsonArray = new JsonObjectWrapper(fragment.responseData).getJsonArray("data");
                } catch (JSONException unused) {
                }
                
                new LinkedHashMap();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JsonObjectWrapper jsonObjectAt = DashboardHelper.getJsonObjectAt(jsonArray, i);
                        // LinkedMapTypeToken asks for a LinkedHashMap, which keeps the entries in
                        // the order they were inserted.
                        LinkedHashMap map = (LinkedHashMap) RestClient.getInstance().fromJson(
                                jsonObjectAt.toString(),
                                new LinkedMapTypeToken().getType());
                        AccountSelectFragment.subGroupList.add(map);
                    }
                }

                // 处理返回数据
                if (jsonObjectWrapper.has("return_data")) {
                    JsonObjectWrapper returnDataJson = jsonObjectWrapper.getJsonObject("return_data");
                    for (int i2 = 0; i2 < returnDataJson.names().length(); i2++) {
                        fragment.returnDataMap = (HashMap) RestClient.getInstance().fromJson(
                                returnDataJson.toString(),
                                new HashMapTypeToken().getType());
                    }
                }

                // 保存数据到DashboardHelper并更新适配器
                DashboardHelper dashboardHelper = fragment.dashboardHelper;
                ArrayList<HashMap<String, String>> list = 
                        AccountSelectFragment.subGroupList;
                FragmentActivity activity = fragment.getActivity();
                DashboardHelper dashboardHelper2 = fragment.dashboardHelper;
                dashboardHelper.getClass();
                // The list is saved under listnewsubgrup1 and then loaded again from that key, so
                // the adapter is built from whatever loadMapList returns for it.
                DashboardHelper.saveListForKey(list, "listnewsubgrup1", activity);
                FragmentActivity activity2 = fragment.getActivity();
                dashboardHelper2.getClass();
                ArrayList list2 = DashboardHelper.loadMapList("listnewsubgrup1");
                AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(activity2, list2);
                fragment.subGroupListView.setAdapter(autoCompleteAdapter);
            } else {
                fragment.message = DashboardHelper.getJsonString("message", fragment.responseData);
                fragment.showMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
    }
}
