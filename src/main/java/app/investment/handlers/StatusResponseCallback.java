/*
 * Handles a status reply for InvestmentActivity. It closes the progress dialog, stores the
 * Gson-serialized body in responseJson and reads its "status" field. "Success" closes bottomSheet,
 * saves the message and shows the success popup; any other value saves the message and shows the
 * error popup.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentActivity;

import app.listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StatusResponseCallback implements Callback<Object> {

    public final InvestmentActivity activity;

    public StatusResponseCallback(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        InvestmentActivity a = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            a.responseJson = "";
            a.responseJson = RestClient.createGson().toJson(response.body());
            String status = DashboardHelper.getJsonString("status", a.responseJson);
            if (status.equals("Success")) {
                a.bottomSheet.dismiss();
                a.message = DashboardHelper.getJsonString("message", a.responseJson);
                a.showSuccessPopup();
            } else {
                a.message = DashboardHelper.getJsonString("message", a.responseJson);
                a.showErrorPopup();
            }
        } catch (Exception e) {
            // Exceptions are only printed; no popup is shown for them.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // On network failure bottomSheet is closed through AppUtils.dismissSheet and nothing else
        // is shown.
        AppUtils.dismissSheet(activity.bottomSheet);
    }
}
