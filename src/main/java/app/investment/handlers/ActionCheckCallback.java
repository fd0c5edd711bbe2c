/*
 * Handles the server reply to a check request sent from InvestmentActivity. It closes the progress
 * dialog, clears resultList, serializes the body back to JSON with Gson into responseJson, and
 * branches on the "Action" code read from that JSON. Code "1" sets pendingAction to "check" and
 * resets the OTP sheet. Code "5" resets and restarts the app with the server message. Code "0" or
 * any other code stores the message and shows the error popup.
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

public final class ActionCheckCallback implements Callback<Object> {

    public final InvestmentActivity activity;

    public ActionCheckCallback(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        InvestmentActivity a = activity;
        // Any exception from parsing or from the UI calls is printed and swallowed, so nothing
        // else is shown after the progress dialog closes.
        try {
            DialogManager.getInstance().dismissInfo();
            a.responseJson = "";
            a.resultList = new ArrayList<>();
            a.responseJson = RestClient.createGson().toJson(response.body());
            String successcode = DashboardHelper.getJsonString("Action", a.responseJson);
            if (successcode.equals("1")) {
                a.pendingAction = "check";
                a.resetOtpSheet(a.otpSheet);
            } else if (successcode.equals("0")) {
                a.message = DashboardHelper.getJsonString("message", a.responseJson);
                a.showErrorPopup();
            } else if (successcode.equals("5")) {
                a.message = DashboardHelper.getJsonString("message", a.responseJson);
                DashboardHelper.resetAndRestartApp(a.message);
            } else {
                a.message = DashboardHelper.getJsonString("message", a.responseJson);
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
