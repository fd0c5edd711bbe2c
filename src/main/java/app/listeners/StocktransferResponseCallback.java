/*
 * Retrofit callback that builds Stocktransfer's user list. The static Stocktransfer.userList is
 * replaced with a new list on every reply. When Action is 1 it is filled with one BankItem per
 * data element, stored in SessionStore as transferUsers and shown through showUsers. Action 5
 * hands the message to DashboardHelper.resetAndRestartApp. Other codes show it through showError,
 * and parse errors show the exception text.
 */
package app.listeners;

import com.ixdenia.Common.RestClient;
import com.ixdenia.Stocktransfer;
import com.ixdenia.items.BankItem;

import java.util.ArrayList;

import json.JsonArrayWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the user list for stock transfer and caches it in the session store.
 */
public final class StocktransferResponseCallback implements Callback<Object> {
    private final Stocktransfer activity;

    public StocktransferResponseCallback(Stocktransfer activity) { this.activity = activity; }

    @Override public void onResponse(Call<Object> call, Response<Object> response) {
        try {
            activity.responseBody = "";
            activity.resultList = new ArrayList<>();
            // userList is static, so this reset replaces the list for every user of that field,
            // and it stays empty for non-1 replies.
            Stocktransfer.userList = new ArrayList<>();
            activity.responseBody = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", activity.responseBody);
            if(action.equals("1")){
                JsonArrayWrapper ja;
                ja = DashboardHelper.getJsonArrayFromString("data", activity.responseBody);
                // Each element contributes userid, name, balance and outstanding as strings.
                for (int i = 0; i < ja.length(); i++) {
                    BankItem item = new BankItem();
                    item.userId = (ja.getObject(i).getString("userid"));
                    ja.getObject(i).getString("parent");
                    item.name = (ja.getObject(i).getString("name"));
                    ja.getObject(i).getString("status");
                    ja.getObject(i).getString("eStatus");
                    item.balance = (ja.getObject(i).getString("balance"));
                    item.outstanding = (ja.getObject(i).getString("outstanding"));
                    Stocktransfer.userList.add(item);
                }
                // SessionStore receives the same list object, so later changes to its contents are
                // visible there too.
                SessionStore.getInstance().transferUsers = Stocktransfer.userList;
                activity.showUsers();
            }else if(action.equals("5")){
                activity.message  =  DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.resetAndRestartApp(activity.message);
            }else {
                activity.message  =  DashboardHelper.getJsonString("message", activity.responseBody);
                activity.showError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.message = e.toString();
            activity.showError();
        }
    }

    /**
     * On a network failure only the info dialog is closed, and no message is shown.
     */
    @Override public void onFailure(Call<Object> call, Throwable t) {
        // Dismiss the loading dialog
        DialogManager.getInstance().dismissInfo();
    }
}
