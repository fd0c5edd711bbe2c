/*
 * Handles the transaction-report reply for the recharge report fragment. On Action "1", the
 * category names and a flat list of service-type maps across all categories are built and placed
 * in SessionStore. The Transactionhistory screen is then opened with fixed extras. "5" restarts
 * the app with the server message. Any other code, any exception and any network failure show the
 * oops dialog.
 */
package app.listeners;

import android.content.Intent;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Transactionhistory;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import utils.AlertHelper;
import utils.JsonUtils;

public final class TransactionHistoryCallback2 implements Callback<Object> {
    public final RechargeReportFragment fragment;
    public TransactionHistoryCallback2(RechargeReportFragment fragment) { this.fragment = fragment; }
    @Override
    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
        try {
            AlertHelper.getInstance().dismissInfo();
            // reportTag holds the re-serialized body text, and errorMessage is cleared so a later
            // failure in the data branch shows an empty message.
            fragment.reportTag ="";
            fragment.errorMessage="";
            fragment.reportTag = RestClient.createGson().toJson(response.body());
            fragment.mapList = new ArrayList<>();
            fragment.stringList = new ArrayList<String>();
            String Action = JsonUtils.getJsonString("Action",fragment.reportTag);
            if (Action.equals("1")) {
                JsonArrayWrapper dataArray = JsonUtils.getJsonArrayFromString("data",fragment.reportTag);
                // stringList gets one name per category, while mapList gets one map per service
                // type across all categories, so the lists are not index-aligned. Two categories
                // with 3 and 2 service types give 2 names and 5 maps.
                for (int i = 0; i < dataArray.length(); i++) {
                    try {
                        JsonObjectWrapper item = dataArray.getObject(i);
                        fragment.stringList.add(item.getString("category"));
                        JsonArrayWrapper serviceArray = item.getArray("servicetype");
                        HashMap map = new HashMap<>();
                        for (int j = 0; j < serviceArray.length(); j++) {
                            JsonObjectWrapper service = serviceArray.getObject(j);

                            map = (HashMap) RestClient.createGson().fromJson(service.toString(), new TransactionHistoryTypeToken().getType());

                            fragment.mapList.add(map);
                        }
                        // This assigns the same list each pass, so after the loop SessionStore
                        // sees every map added.
                        SessionStore.getInstance().mapList = fragment.mapList;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                SessionStore.getInstance().stringList = fragment.stringList;
                // The data reaches Transactionhistory through SessionStore; the intent carries
                // only fixed extras.
                Intent i = new Intent(fragment.getActivity(), Transactionhistory.class);
                i.putExtra("category", "");
                i.putExtra("servicetype", "TransactionReport");
                i.putExtra("servicetype1", "My Transactions");
                i.putExtra("notification", "no");
                fragment.startActivity(i);
            } else if (Action.equals("5")) {
                fragment.errorMessage = JsonUtils.getJsonString("message",fragment.reportTag);
                JsonUtils.resetAndRestartApp(fragment.errorMessage);
            } else {
                fragment.errorMessage = JsonUtils.getJsonString("message",fragment.reportTag);
                fragment.showOopsDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.showOopsDialog();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        AlertHelper.getInstance().dismissInfo();
        // getMessage may return null, and that value is then what the oops dialog receives.
        fragment.errorMessage = t.getMessage();
        fragment.showOopsDialog();
    }
}
