package com.ixdenia.Aeps;

import android.util.Log;

import solbera.VerifyAepsFinisher;

import com.ixdenia.Common.RestClient;

import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import app.prefs.PrefsStore;

import retrofit2.b_2;
import retrofit2.d_2;
import retrofit2.w_2;

public final class AepsResponseCallback implements d_2<Object> {

    public final VerifyAepsActivity activity;

    @Override
    public final void onFailure(b_2<Object> call, Throwable th) {
        DialogManager.getInstance().showWarning(this.activity, "Oops", PrefsStore.getText("txnmessage"), "ok", "View Report", "", new ReportDialogCallback(this));
        DialogManager.getInstance().dismissInfo();
    }

    public AepsResponseCallback(VerifyAepsActivity verifyAepsActivity) {
        this.activity = verifyAepsActivity;
    }

    @Override
    public final void onResponse(b_2<Object> call, w_2<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseBody = "";
            this.activity.responseBody = RestClient.createGson().toJson(response.b);
            Log.d("aepsresponse", "" + this.activity.responseBody);
            final String str = DashboardHelper.getJsonString("Action", this.activity.responseBody);
            this.activity.responseMessage = DashboardHelper.getJsonString("message", this.activity.responseBody);
            String str2;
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
