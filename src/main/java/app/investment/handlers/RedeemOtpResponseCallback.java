/*
 * Handles the reply to a redeem OTP request. A "Success" status stores the transaction id as
 * "redeemtxnid" and keeps the message, then restarts the OTP timer on otpDialog. Any other status,
 * a parse exception or a failed call shows the error sheet instead.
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

public final class RedeemOtpResponseCallback implements Callback<Object> {
    public final InvestmentSeperateActivity activity;

    public RedeemOtpResponseCallback(InvestmentSeperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseJson = "";
            this.activity.responseJson = RestClient.createGson().toJson(response.body());
            if (DashboardHelper.getJsonString("status", this.activity.responseJson).equals("Success")) {
                // Stored under the same "redeemtxnid" key that RedeemResponseCallback writes, so
                // the id from the latest reply is the one kept.
                this.activity.sessionStore.putText("redeemtxnid", new JsonObjectWrapper(this.activity.responseJson).getString("txn_id"));
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.resetOtpTimer(this.activity.otpDialog);
            } else {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.showErrorSheet();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error sheet shows whatever message was set last, since this path sets none.
            this.activity.showErrorSheet();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        DialogManager.getInstance().dismissInfo();
        AppUtils.dismissSheet(this.activity.bottomSheetDialog);
        // toString is the fallback when the throwable has no message.
        this.activity.message = th.getMessage() != null ? th.getMessage() : th.toString();
        this.activity.showErrorSheet();
    }
}
