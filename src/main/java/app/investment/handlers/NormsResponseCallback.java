/*
 * Processes the stock norms reply for IcStockNorms. The body is stored as JSON in
 * norms.responseBody, and its "Action" code is saved in the shared SessionStore. That code selects
 * the next step: refresh the limits and load the norms, load the norms only, show an info dialog,
 * restart the app, or show an error.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.IcStockNorms;

import java.util.ArrayList;

import app.listeners.SessionStore;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NormsResponseCallback implements Callback<Object> {
    public final IcStockNorms norms;

    public NormsResponseCallback(IcStockNorms norms) {
        this.norms = norms;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.norms.responseBody = "";
            new ArrayList();
            // stockList is emptied before parsing, so a later load starts from a fresh list.
            this.norms.stockList = new ArrayList();
            this.norms.responseBody = RestClient.createGson().toJson(response.body());
            try {
                String str = DashboardHelper.getJsonString("Action", this.norms.responseBody);
                // Stored before branching, so it is set for every parsed reply, including error
                // codes.
                SessionStore.getInstance().action = str;
                // Actions 3 and 4 refresh the limits from the "data" object before loading
                if (str.equals("3")) {
                    JsonObjectWrapper jsonObjectByKey = DashboardHelper.getJsonObjectByKey("data", this.norms.responseBody);
                    SessionStore.getInstance().creditLimit = jsonObjectByKey.getString("Credit Limit");
                    SessionStore.getInstance().availableLimit = jsonObjectByKey.getString("Available Limit");
                    SessionStore.getInstance().stockNorms = jsonObjectByKey.getString("Stock Norms");
                    SessionStore.getInstance().autoPayment = jsonObjectByKey.getString("auto_payment");
                    this.norms.preferences.putText("balance", jsonObjectByKey.getString("main_balance"));
                    this.norms.loadStockNorms();
                } else if (str.equals("2")) {
                    // Action "2" loads the norms with the limits already held in SessionStore.
                    this.norms.loadStockNorms();
                } else if (!str.equals("4")) {
                    if (str.equals("1")) {
                        this.norms.messageText = DashboardHelper.getJsonString("message", this.norms.responseBody);
                        this.norms.dialogTitle = DashboardHelper.getJsonString("name", this.norms.responseBody);
                        this.norms.phoneNumber = DashboardHelper.getJsonString("number", this.norms.responseBody);
                        // Action "1" fills the title, phone number and message from the top-level
                        // fields "name", "number" and "message" before showing the info dialog.
                        this.norms.showInfoDialog();
                    } else if (str.equals("5")) {
                        this.norms.messageText = DashboardHelper.getJsonString("message", this.norms.responseBody);
                        // Action "5" passes the message to resetAndRestartApp instead of showing a
                        // dialog here.
                        DashboardHelper.resetAndRestartApp(this.norms.messageText);
                    } else {
                        this.norms.messageText = DashboardHelper.getJsonString("message", this.norms.responseBody);
                        this.norms.showErrorDialog();
                    }
                } else {
                    // Action "4" repeats the action "3" refresh: the same four limit fields and
                    // main_balance are copied from "data" before loading.
                    JsonObjectWrapper jsonObjectByKey2 = DashboardHelper.getJsonObjectByKey("data", this.norms.responseBody);
                    SessionStore.getInstance().creditLimit = jsonObjectByKey2.getString("Credit Limit");
                    SessionStore.getInstance().availableLimit = jsonObjectByKey2.getString("Available Limit");
                    SessionStore.getInstance().stockNorms = jsonObjectByKey2.getString("Stock Norms");
                    SessionStore.getInstance().autoPayment = jsonObjectByKey2.getString("auto_payment");
                    this.norms.preferences.putText("balance", jsonObjectByKey2.getString("main_balance"));
                    this.norms.loadStockNorms();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // On failure only the wait dialog is closed; nothing is shown to the user.
        DialogManager.getInstance().dismissInfo();
    }
}
