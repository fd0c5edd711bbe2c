/*
 * Handles a redeem request reply on InvestmentSeperateActivity. On "Success" it saves txn_id as
 * "redeemtxnid" and shows the message in otpMessageText. After any parsed reply, and after a parse
 * exception, it restarts the OTP timer on otpDialog.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentSeperateActivity;

import common.AppUtils;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RedeemResponseCallback implements Callback<Object> {
    public final InvestmentSeperateActivity activity;

    public RedeemResponseCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseJson = "";
            this.activity.responseJson = RestClient.createGson().toJson(response.body());
            if (DashboardHelper.getJsonString("status", this.activity.responseJson).equals("Success")) {
                this.activity.sessionStore.putText("redeemtxnid", new JsonObjectWrapper(this.activity.responseJson).getString("txn_id"));
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.otpMessageText.setText(this.activity.message);
            } else {
                // A non-success message is stored in activity.message but is not shown here.
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
            }
            // Reached for both statuses, so the OTP timer restarts even when the server rejects
            // the request.
            this.activity.resetOtpTimer(this.activity.otpDialog);
        } catch (Exception e) {
            e.printStackTrace();
            // Repeats the reset so that a parse exception still leaves the OTP dialog counting.
            this.activity.resetOtpTimer(this.activity.otpDialog);
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // A failed call only closes the bottom sheet; the timer is not reset.
        AppUtils.dismissSheet(this.activity.bottomSheetDialog);
    }
}
