/*
 * Handles the server's reply to the two-factor request that VerifyAepsActivity submits. onResponse
 * closes the wait dialog, serialises the body back to JSON with the shared Gson, and stores it and
 * its "message" on the activity. It then branches on the "Action" field: "1" shows a success
 * dialog finished by VerifyAepsFinisher, and any other value goes to the activity's error dialog.
 * Network failures and exceptions while reading the reply end in onFailure, which raises a "View
 * Report" warning handled by ReportDialogCallback.
 */
package com.ixdenia.Aeps;

import android.util.Log;

import solbera.VerifyAepsFinisher;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AepsResponseCallback implements Callback<Object> {

    public final VerifyAepsActivity activity;

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // The warning text comes from the stored "txnmessage" setting, not from the failure
        // itself.
        DialogManager.getInstance().showWarning(this.activity, "Oops", PrefsStore.getText("txnmessage"), "ok", "View Report", "", new ReportDialogCallback(this));
        DialogManager.getInstance().dismissInfo();
    }

    public AepsResponseCallback(VerifyAepsActivity verifyAepsActivity) {
        this.activity = verifyAepsActivity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseBody = "";
            this.activity.responseBody = RestClient.createGson().toJson(response.body());
            Log.d("aepsresponse", "" + this.activity.responseBody);
            final String str = DashboardHelper.getJsonString("Action", this.activity.responseBody);
            this.activity.responseMessage = DashboardHelper.getJsonString("message", this.activity.responseBody);
            String str2;
            // Action "5" and "0" both show the plain server message. Any other value, say "3",
            // shows the stored user id, " - Empty Response" and the message run together.
            if (str.equals("1")) {
                DashboardHelper.pendingType = "update";
                DialogManager.getInstance().showSuccess(this.activity, "", this.activity.responseMessage, "Ok", new VerifyAepsFinisher(this.activity));
                return;
            } else if (str.equals("5")) {
                str2 = DashboardHelper.getJsonString("message", this.activity.responseBody);
                this.activity.responseMessage = str2;
            } else if (!str.equals("0")) {
                this.activity.responseMessage = DashboardHelper.getJsonString("message", this.activity.responseBody);
                str2 = PrefsStore.getText("userid") + " - Empty Response" + this.activity.responseMessage;
            } else {
                str2 = DashboardHelper.getJsonString("message", this.activity.responseBody);
                this.activity.responseMessage = str2;
            }
            this.activity.showErrorDialog(str2);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, e);
        }
    }
}
