/*
 * Turns a report-setup response into two lists for the history screen. Each "data" entry adds its
 * "category" string to pendingList, and adds each of its "servicetype" objects, as a map, to one
 * flat historyList. Both lists are published through the SessionStore singleton before
 * Transactionhistory starts with fixed remittance-report extras. Action "5" resets the app and
 * other codes show the error dialog. The info dialog is dismissed on every response and on
 * failure.
 */
package app.beneficiary;

import android.content.Intent;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Transactionhistory;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;
import org.json.JSONException;
import net.ApiCallback;
import net.ApiResponse2;

/**
 * Loads the report categories and service types, then opens the remittance
 * {@link com.ixdenia.Transactionhistory} screen.
 */
public final class TransactionHistoryCallback implements ApiCallback<Object> {

    public final RemitFragment owner;

    public TransactionHistoryCallback(RemitFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ApiResponse2<Object> response) {
        DialogManager.getInstance().dismissInfo();
        owner.responseBody = "";
        owner.responseBody = RestClient.createGson().toJson(response.body);
        // Both lists are recreated for each response, so entries from an earlier call are not
        // carried over.
        owner.historyList = new ArrayList<>();
        owner.pendingList = new ArrayList<>();
        String action = DashboardHelper.getJsonString("Action", owner.responseBody);
        if (action.equals("1")) {
            JsonArrayWrapper jsonArrayMain = DashboardHelper.getJsonArrayFromString("data", owner.responseBody);
            for (int i = 0; i < jsonArrayMain.length(); i++) {
                try {
                    HashMap item;
                    JsonObjectWrapper jsonObject = jsonArrayMain.getJSONObject(i);
                    // The category is added before its service types are read. A JSONException in
                    // "servicetype" therefore leaves the category listed without all of its types,
                    // and the loop moves on to the next entry.
                    owner.pendingList.add(jsonObject.getString("category"));
                    JsonArrayWrapper serviceTypeArray = jsonObject.getJSONArray("servicetype");
                    item = new HashMap<>();
                    for (int j = 0; j < serviceTypeArray.length(); j++) {
                        JsonObjectWrapper jobject = serviceTypeArray.getJSONObject(j);
                        item = (HashMap) RestClient.createGson().fromJson(jobject.toString(), new HashMapTypeTokenR().getType());
                        owner.historyList.add(item);
                    }
                    // This is reassigned on each entry but always to the same list object, so the
                    // screen sees the final contents.
                    SessionStore.getInstance().serviceTypeList = owner.historyList;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionStore.getInstance().categoryList = owner.pendingList;
            owner.loader.dismiss();
            Intent intent = new Intent(owner.getActivity(), Transactionhistory.class);
            intent.putExtra("category", "");
            intent.putExtra("notification", "no");
            intent.putExtra("servicetype", "TransactionReport");
            intent.putExtra("servicetype1", "REMMITANCE");
            owner.startActivity(intent);
        } else if (action.equals("5")) {
            owner.errorMessage = DashboardHelper.getJsonString("message", owner.responseBody);
            owner.loader.dismiss();
            DashboardHelper.resetAndRestartApp(owner.errorMessage);
        } else {
            owner.errorMessage = DashboardHelper.getJsonString("message", owner.responseBody);
            owner.loader.dismiss();
            owner.showErrorDialog();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }
}
