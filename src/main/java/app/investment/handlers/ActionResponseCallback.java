/*
 * Handles the reply to an action request from InvestmentActivity. After closing the progress
 * dialog, it clears purchaseField and resultList, stores the Gson-serialized body as responseJson
 * and branches on its "Action" code. Code "1" shows a success dialog whose callback,
 * OkDialogCallback, only closes the warning dialog. Code "5" resets and restarts the app with the
 * server message. Every other code, including "0", stores the message and shows the error popup.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentActivity;

import java.util.ArrayList;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActionResponseCallback implements Callback<Object> {

    public final InvestmentActivity activity;

    public ActionResponseCallback(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        InvestmentActivity a = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            a.responseJson = "";
            // purchaseField is cleared before the reply is inspected, so the entry is gone whether
            // the action succeeded or failed.
            a.purchaseField.setText("");
            a.resultList = new ArrayList<>();
            a.responseJson = RestClient.createGson().toJson(response.body());
            String successcode = DashboardHelper.getJsonString("Action", a.responseJson);
            if (successcode.equals("1")) {
                String message = DashboardHelper.getJsonString("message", a.responseJson);
                DialogManager.getInstance().showSuccess(a, "", message, "ok", new OkDialogCallback());
            } else if (successcode.equals("5")) {
                a.message = DashboardHelper.getJsonString("message", a.responseJson);
                DashboardHelper.resetAndRestartApp(a.message);
            } else {
                a.message = successcode.equals("0")
                        ? DashboardHelper.getJsonString("message", a.responseJson)
                        : DashboardHelper.getJsonString("message", a.responseJson);
                a.showErrorPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        DialogManager.getInstance().dismissInfo();
    }
}
