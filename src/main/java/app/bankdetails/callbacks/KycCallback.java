/*
 * Handles a reply for BankDetailsActivity that may carry a "servicekyc" flag and always carries an
 * "Action" code. When servicekyc is present and "0", it first opens the KYC update sheet with the
 * parsed object. Then it branches on Action on its own: "1" shows the confirm dialog, "5" resets
 * and restarts the app, "0" shows an error, "6" only stores the message, "2" opens the KYC error
 * sheet, and any other code shows the error dialog. Exceptions are only printed, and a transport
 * failure only dismisses progress.
 */
package app.bankdetails.callbacks;

import com.ixdenia.Common.RestClient;
import com.ixdenia.wallettobank.BankDetailsActivity;

import json.JsonObjectWrapper;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class KycCallback implements Callback<Object> {
    public final BankDetailsActivity activity;

    public KycCallback(BankDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            // Progress is dismissed before parsing, so it closes even if parsing later throws.
            DialogManager.getInstance().dismissInfo();
            this.activity.responseJson = "";
            this.activity.responseJson = RestClient.createGson().toJson(response.body());
            String action = DashboardHelper.getJsonString("Action", this.activity.responseJson);
            JsonObjectWrapper jsonObject = new JsonObjectWrapper(this.activity.responseJson);
            // This check sits outside the else-if chain, so a reply with servicekyc "0" and Action
            // "1" opens both the update sheet and the confirm dialog.
            if (jsonObject.has("servicekyc") && jsonObject.getString("servicekyc").equals("0")) {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.showKycUpdateSheet(this.activity, jsonObject);
            }
            if (action.equals("1")) {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.showConfirmDialog();
            } else if (action.equals("5")) {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                DashboardHelper.resetAndRestartApp(this.activity.message);
            } else if (action.equals("0")) {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                DashboardHelper.showError(this.activity.message);
            } else if (action.equals("6")) {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
            } else if (action.equals("2")) {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.showKycErrorSheet();
            } else {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.showErrorDialog();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        DialogManager.getInstance().dismissInfo();
    }
}
