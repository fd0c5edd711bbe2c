/*
 * Handles the reply to an OTP request from InvestmentActivity. On a "Success" status it copies the
 * OTP message, transaction id and display texts from the JSON reply into the session and opens the
 * OTP dialog. Otherwise it shows the server message in the error dialog.
 */
package app.investment.handlers;

import com.ixdenia.Common.RestClient;
import com.ixdenia.investment.InvestmentActivity;

import java.util.ArrayList;

import common.AppUtils;
import json.JsonObjectWrapper;
import app.prefs.DashboardHelper;
import app.prefs.DialogManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpRequestCallback implements Callback<Object> {
    public final InvestmentActivity activity;

    public OtpRequestCallback(InvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            DialogManager.getInstance().dismissInfo();
            this.activity.responseJson = "";
            this.activity.responseJson = RestClient.createGson().toJson(response.body());
            if (DashboardHelper.getJsonString("status", this.activity.responseJson).equals("Success")) {
                new JsonObjectWrapper(this.activity.responseJson);
                new ArrayList();
                JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(this.activity.responseJson);
                // "message" is optional; when it is absent, the "otpmsg" entry keeps whatever
                // value it held before.
                if (jsonObjectWrapper.hasKey("message")) {
                    this.activity.session.putText("otpmsg", jsonObjectWrapper.getString("message"));
                }
                // These four keys are saved before showOtpDialog, which runs only after all of
                // them are stored.
                this.activity.session.putText("ictxnid", jsonObjectWrapper.getString("txn_id"));
                this.activity.session.putText("msg1", jsonObjectWrapper.getString("msg1"));
                this.activity.session.putText("msg2", jsonObjectWrapper.getString("msg2"));
                this.activity.session.putText("footer_msg", jsonObjectWrapper.getString("footer_msg"));
                this.activity.showOtpDialog(this.activity);
            } else {
                this.activity.message = DashboardHelper.getJsonString("message", this.activity.responseJson);
                this.activity.showErrorDialog();
            }
        } catch (Exception e) {
            // A parsing exception is only printed; the wait dialog has already been closed by
            // then.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        // A failed call closes the sheet and the wait dialog, then shows the throwable's message
        // in the error dialog.
        AppUtils.dismissSheet(this.activity.bottomSheet);
        DialogManager.getInstance().dismissInfo();
        this.activity.message = th.getMessage();
        this.activity.showErrorDialog();
    }
}
