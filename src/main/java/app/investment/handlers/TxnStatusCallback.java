/*
 * Handles a status reply for InvestmentSeperateActivity. After closing the progress dialog, it
 * stores the Gson-serialized body and reads "status". On "Success" it closes the bottom sheet,
 * saves the message, stores the reply's "txn_id" in the session as "exittxnid" and resets the OTP
 * timer on otpDialog. Any other status shows the error sheet with the message.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;

import json.JsonObjectWrapper;
import app.listeners.AppUtils;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TxnStatusCallback implements Callback<Object> {

    public final InvestmentSeperateActivity activity;

    public TxnStatusCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        InvestmentSeperateActivity a = activity;
        try {
            DialogManager.getInstance().dismissInfo();
            a.responseJson = "";
            a.responseJson = RestClient.createGson().toJson(response.body());
            String status = DashboardHelper.getJsonString("status", a.responseJson);
            if (status.equals("Success")) {
                a.bottomSheetDialog.dismiss();
                a.message = DashboardHelper.getJsonString("message", a.responseJson);
                JsonObjectWrapper obj = new JsonObjectWrapper(a.responseJson);
                a.sessionStore.putText("exittxnid", obj.getString("txn_id"));
                a.resetOtpTimer(a.otpDialog);
            } else {
                a.message = DashboardHelper.getJsonString("message", a.responseJson);
                a.showErrorSheet();
            }
        } catch (Exception e) {
            // Exceptions, including any thrown while reading txn_id, are only printed, so no sheet
            // or error is shown for them.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // On network failure only the bottom sheet is closed, through AppUtils.dismissSheet.
        AppUtils.dismissSheet(activity.bottomSheetDialog);
    }
}
