/*
 * Handles the server reply for the stock norms screen. The body is turned back into JSON text, and
 * its "Action" code is stored in SessionStore. That code picks the path: 3 and 4 copy limit
 * figures into SessionStore and the balance into prefs before reloading the norms, and 2 only
 * reloads. Code 1 shows an info popup, 5 resets and restarts the app, and any other code shows an
 * error dialog.
 */
package app.obvorio.listeners;

import app.listeners.SessionStore;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import com.ixdenia.Common.RestClient;
import com.ixdenia.obvorio.StockNorms;

import java.util.ArrayList;

import json.JsonObjectWrapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StockNormsCallback2 implements Callback<Object> {
    private final StockNorms stockNorms;

    public StockNormsCallback2(StockNorms stockNorms) {
        this.stockNorms = stockNorms;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        StockNorms activity = this.stockNorms;
        try {
            // The loading dialog is closed first, so it goes away on every path, including those
            // that throw later.
            DialogManager.getInstance().dismissInfo();
            activity.responseBody = "";
            new ArrayList();
            activity.getClass();
            activity.englishItems = new ArrayList();
            // Re-serialising the already parsed body with Gson gives the string form that the
            // DashboardHelper lookups below read from.
            activity.responseBody = RestClient.createGson().toJson(response.body());
            String actionCode = DashboardHelper.getJsonString("Action", activity.responseBody);
            SessionStore.getInstance().actionCode = actionCode;
            if (actionCode.equals("3")) {
                try {
                    JsonObjectWrapper data = DashboardHelper.getJsonObjectByKey("data", activity.responseBody);
                    SessionStore.getInstance().creditLimit = data.getString("Credit Limit");
                    SessionStore.getInstance().availableLimit = data.getString("Available Limit");
                    SessionStore.getInstance().outstandingLimit = data.getString("Outstanding Limit");
                    SessionStore.getInstance().stockNorms = data.getString("Stock Norms");
                    SessionStore.getInstance().autoPayment = data.getString("auto_payment");
                    // Whatever "Outstanding Limit" value was stored above is then replaced: by
                    // "outstading_limit" when that key is present, otherwise by an empty string.
                    if (data.has("outstading_limit")) {
                        SessionStore.getInstance().outstandingLimit = data.getString("outstading_limit");
                    } else {
                        SessionStore.getInstance().outstandingLimit = "";
                    }
                    activity.prefs.putString("balance", data.getString("main_balance"));
                    activity.loadStockNorms();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            if (actionCode.equals("2")) {
                try {
                    activity.loadStockNorms();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            if (actionCode.equals("4")) {
                try {
                    JsonObjectWrapper data = DashboardHelper.getJsonObjectByKey("data", activity.responseBody);
                    // Code 4 sets the same fields as code 3 except the outstanding limit, which
                    // keeps its earlier SessionStore value.
                    SessionStore.getInstance().creditLimit = data.getString("Credit Limit");
                    SessionStore.getInstance().availableLimit = data.getString("Available Limit");
                    SessionStore.getInstance().stockNorms = data.getString("Stock Norms");
                    SessionStore.getInstance().autoPayment = data.getString("auto_payment");
                    activity.prefs.putString("balance", data.getString("main_balance"));
                    activity.loadStockNorms();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            if (actionCode.equals("1")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                activity.infoTitle = DashboardHelper.getJsonString("name", activity.responseBody);
                activity.phoneNumber = DashboardHelper.getJsonString("number", activity.responseBody);
                activity.showInfoPopup();
                return;
            }
            if (actionCode.equals("5")) {
                activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
                DashboardHelper.resetAndRestartApp(activity.message);
                return;
            }
            // Any unlisted Action code shows the server's message in the activity's error dialog.
            activity.message = DashboardHelper.getJsonString("message", activity.responseBody);
            activity.showErrorDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // A network failure only closes the loading dialog; no message is shown and nothing is
        // retried.
        DialogManager.getInstance().dismissInfo();
    }
}
