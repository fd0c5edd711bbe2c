/*
 * Loads the users offered for stock transfer. The re-serialized body's "Action" code decides the
 * path. On "1", each "data" object becomes both a BankItem and a raw HashMap, the two lists are
 * published to Stocktransfer, the activity and SessionStore, and populateList runs. "5" restarts
 * the app with the server message, and any other code shows the error dialog. A failed request
 * only closes the info alert.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Stocktransfer;
import com.ixdenia.items.BankItem;

import json.JsonArrayWrapper;
import json.JsonObjectWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import utils.AlertHelper;
import utils.JsonUtils;

public final class StockTransferCallback implements Callback<Object> {
    public final Stocktransfer activity;
    public StockTransferCallback(Stocktransfer stocktransfer) { this.activity = stocktransfer; }
    @Override
    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
        try {
            activity.responseBody ="";
            // Both lists are replaced before parsing, so after a failure they are empty instead of
            // holding the previous response.
            activity.mapList = new ArrayList<>();
            Stocktransfer.bankItems = new ArrayList<>();
            activity.responseBody = RestClient.createGson().toJson(response.body());
            String Action = JsonUtils.getJsonString("Action",activity.responseBody);
            if (Action.equals("1")){
                JsonArrayWrapper dataArray = JsonUtils.getJsonArrayFromString("data",activity.responseBody);
                HashMap map = new HashMap<>();
                for (int i = 0; i < dataArray.length(); i++) {
                    BankItem bankItem = new BankItem();
                    bankItem.userId = dataArray.getObject(i).getString("userid");
                    dataArray.getObject(i).getString("parent");
                    bankItem.name = dataArray.getObject(i).getString("name");
                    dataArray.getObject(i).getString("status");
                    dataArray.getObject(i).getString("eStatus");
                    bankItem.balance = dataArray.getObject(i).getString("balance");
                    // label repeats the name value.
                    bankItem.label = dataArray.getObject(i).getString("name");
                    // The ADMIN entry gets an empty outstanding value and is not read for that
                    // key; every other user takes it from "outstanding".
                    if (dataArray.getObject(i).getString("userid").equals("ADMIN")){
                        bankItem.outstanding = "";
                    }
                    else {
                        bankItem.outstanding = dataArray.getObject(i).getString("outstanding");
                    }
                    JsonObjectWrapper obj = JsonUtils.getJsonObjectAt(dataArray,i);
                    // Keeping the whole object as a map beside the BankItem makes entry i of
                    // bankItems and of mapList both come from data[i].
                    map = (HashMap) RestClient.createGson().fromJson(obj.toString(), new StockTransferTypeToken().getType());
                    Stocktransfer.bankItems.add(bankItem);
                    activity.mapList.add(map);
                }
                // SessionStore receives the same list objects, not copies, so a later change to
                // either list is seen through both references.
                SessionStore.getInstance().bankItems = Stocktransfer.bankItems;
                SessionStore.getInstance().mapList = activity.mapList;
                activity.populateList();
            }
            else if (Action.equals("5")){
                activity.message = JsonUtils.getJsonString("message",activity.responseBody);
                JsonUtils.resetAndRestartApp(activity.message);
            }
            else {
                activity.message = JsonUtils.getJsonString("message",activity.responseBody);
                activity.showErrorDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failed request only closes the info alert; no error is shown.
        AlertHelper.getInstance().dismissInfo();
    }
}
